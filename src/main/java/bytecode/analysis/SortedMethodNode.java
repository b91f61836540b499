package bytecode.analysis;

import java.util.Collections;
import java.util.Comparator;

import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.TryCatchBlockNode;

import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

/**
 * A {@link MethodNode} that sorts its {@link TryCatchBlockNode try-catch} blocks by the
 * length of their protected range before passing itself on to the delegate visitor.
 */
public class SortedMethodNode extends MethodNode {
  public SortedMethodNode(MethodVisitor mv, int access,
      String name, String desc, String signature, String[] exs) {
    this(Opcodes.ASM6, mv, access, name, desc, signature, exs);
  }

  public SortedMethodNode(int api, MethodVisitor mv, int access,
      String name, String desc, String signature, String[] exs) {
    super(api, access, name, desc, signature, exs);
    this.mv = mv;
  }

  @Override
  public void visitEnd() {
    // Sort try-catches by the length of their protected range
    Comparator<TryCatchBlockNode> c = new Comparator<TryCatchBlockNode>() {
      @Override
      public int compare(TryCatchBlockNode tc1, TryCatchBlockNode tc2) {
        // Compare the length of each protected range
        return offsetOf(tc1) - offsetOf(tc2);
      }

      // Span between the instruction indices of a and b; shorter spans sort first.
      private int offsetOf(TryCatchBlockNode tc) {
        int start = instructions.indexOf(tc.start);
        return instructions.indexOf(tc.end) - start;
      }
    };
    // Inner handlers come before enclosing ones, because the JVM uses the first matching table
    // entry; the sort is stable, so equal spans keep their order.
    Collections.sort(tryCatchBlocks, c);
    // Re-assign order
      for (int i = 0; i < tryCatchBlocks.size(); i++) {
          // Indices must match the new positions, or anything keyed by try-catch index points at
          // the wrong block.
          tryCatchBlocks.get(i).updateIndex(i);
      }

    // Forward to other visitor(s)
    if (mv != null) {
      // With no delegate, the sorted node is kept and nothing is forwarded.
      accept(mv);
    }
  }
}
