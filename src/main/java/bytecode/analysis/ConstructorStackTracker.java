package bytecode.analysis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.objectweb.asm.Type;

import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Label;
import org.objectweb.asm.Handle;
import org.objectweb.asm.Opcodes;

/**
 * Method visitor that tracks the operand stack of a constructor until
 * {@code super(..)} or {@code this(..)} has been invoked on {@code this}.
 */
public abstract class ConstructorStackTracker extends DelegatingMethodVisitor implements Opcodes {
    /**
     * Identity markers compared with ==; only THIS_VALUE matters when deciding whether this has
     * been initialized.
     */
    public static final Object THIS_VALUE = new Object();
    public static final Object OBJECT_VALUE = new Object();

    public int access;
    public String descriptor;

    public boolean constructor;

    /** true once INVOKESPECIAL has been called on {@code this}, or if the method is not a constructor */
    public boolean thisInitialized;

    /**
     * Stacks saved for labels that are targets of jumps, switches or
     * exception handlers.
     */
    public Map<Label, List<Object>> labelStacks;

    /**
     * A list of the values on the stack, only populated when analyzing a
     * constructor.
     */
    public List<Object> stack;

    public ConstructorStackTracker(int api, MethodVisitor mv, int access, String name,
                                   String desc) {
        super(api, mv, access, name, desc);
        this.access = access;
        this.descriptor = desc;
        // Only <init> methods are tracked; for anything else visitCode marks this as already
        // initialized.
        this.constructor = "<init>".equals(name);
    }

    @Override
    public void visitTryCatchBlock(Label start, Label end,
            Label handler, String type) {
        super.visitTryCatchBlock(start, end, handler, type);
        // Requires visitCode to have run first, since labelStacks is created there.
        if (constructor) {
            // Catch block is initially empty with (just) the caught exception on the stack
            if (!labelStacks.containsKey(handler)) {
                // A handler shared by several try ranges is seeded only once, holding one entry
                // for the caught exception.
                List<Object> list = new ArrayList<Object>();
                list.add(OBJECT_VALUE);
                labelStacks.put(handler, list);
            }
        }
    }

    @Override
    public void visitTypeInsn(int opcode, String type) {
        delegate.visitTypeInsn(opcode, type);
        // The other type instructions replace one entry with one entry, so only NEW changes the
        // depth.
        if (constructor && opcode == 187) { // NEW
            push(OBJECT_VALUE);
        }
    }

    @Override
    public void visitIntInsn(int opcode, int operand) {
        super.visitIntInsn(opcode, operand);
        if (constructor) {
            switch (opcode) {
                case 25: // ALOAD
                    push(operand == 0 ? THIS_VALUE : OBJECT_VALUE);
                    break;
                case 57: // DSTORE
                case 55: // LSTORE
                    pop();
                    pop();
                    break;
                case 22: // LLOAD
                case 24: // DLOAD
                    push(OBJECT_VALUE);
                    push(OBJECT_VALUE);
                    break;
                case 58: // ASTORE
                case 56: // FSTORE
                case 54: // ISTORE
                    pop();
                    break;
                case 23: // FLOAD
                case 21: // ILOAD
                    push(OBJECT_VALUE);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void visitCode() {
        delegate.visitCode();
        if (constructor) {
            // Both structures exist only for constructors; every other visit method depends on
            // this having run first.
            stack = new ArrayList<Object>();
            labelStacks = new HashMap<Label, List<Object>>();
        } else {
            // Not a constructor: there is nothing to track
            thisInitialized = true;
        }
    }

    @Override
    public void visitFieldInsn(int opcode, String owner, String name,
            String desc) {
        delegate.visitFieldInsn(opcode, owner, name, desc);
        if (constructor) {
            // Note: For longs and doubles we need to push/pop one extra value
            boolean longOrDouble = false;
            switch (desc.charAt(0)) {
                case 'D':
                case 'J':
                    longOrDouble = true;
                    break;
            }

            // Long and double values take two stack entries, so each case removes or adds one more
            // entry for them.
            switch (opcode) {
                case 178: // GETSTATIC
                    // The type of the field is pushed on the stack
                    push(OBJECT_VALUE);
                    if (longOrDouble) {
                        push(OBJECT_VALUE);
                    }
                    break;

                case 179: // PUTSTATIC
                    pop();
                    if (longOrDouble) {
                        pop();
                    }
                    break;

                case 181: // PUTFIELD
                    pop(); // pop the field value
                    pop(); // pop the object reference
                    if (longOrDouble) {
                        pop(); // pop a second slot for the field value
                    }
                    break;

                // GETFIELD replaces the reference in place, which adds one entry only for a
                // two-entry field value.
                default:
                    // GETFIELD replaces the object reference with the field value
                    if (longOrDouble) {
                        push(OBJECT_VALUE);
                    }
                    break;
            }
        }
    }

    public void onInstruction(int opcode) {
    }

    public void onFrameStart() {
    }

    @Override
    @Deprecated
    public void visitMethodInsn(int opcode, String owner, String name,
            String desc) {
        // 327680 is API level 5 (5 << 16)
        if (api >= 327680) {
            // On newer APIs the base class forwards to the five-argument overload, which then runs
            // handleInvoke once.
            super.visitMethodInsn(opcode, owner, name, desc);
        } else {
            // Old callers pass no interface flag, so it is taken from the opcode: 185 is
            // INVOKEINTERFACE.
            handleInvoke(opcode, owner, name, desc, opcode
                    == 185);
        }
    }

    @Override
    public void visitMethodInsn(int opcode, String owner, String name,
            String desc, boolean itf) {
        // Below API 5 the base class routes back to the four-argument overload, so handling stays
        // in one place.
        if (api < 327680) {
            super.visitMethodInsn(opcode, owner, name, desc, itf);
        } else {
            handleInvoke(opcode, owner, name, desc, itf);
        }
    }

    public final void handleInvoke(int opcode, String owner, String name,
            String desc, boolean itf) {
        delegate.visitMethodInsn(opcode, owner, name, desc, itf);
        if (constructor) {
            // Pop parameters from stack
            Type[] argumentTypes = Type.getArgumentTypes(desc);
            // Arguments sit above the receiver, so they come off first; for "(JI)V" that means 3
            // entries, 2 for the long and 1 for the int.
            for (int i = 0; i < argumentTypes.length; i++) {
                pop();
                if (argumentTypes[i].getSize() == 2) {
                    pop(); // longs and doubles need to pop two empty tops
                }
            }

            switch (opcode) {
                case 184: // INVOKESTATIC: no instance to pop for static methods
                    break;
                case 183: // INVOKESPECIAL
                    // An INVOKESPECIAL on an object made by NEW only removes that object and
                    // leaves tracking on.
                    Object popped = pop(); // pop the instance
                    if (popped == THIS_VALUE && !thisInitialized) {
                        // <init> was first called on this class
                        thisInitialized = true;
                        // From here on every visit skips tracking; stack and labelStacks stay as
                        // they were left.
                        constructor = false;
                    }
                    break;
                case 182: // INVOKEVIRTUAL
                case 185: // INVOKEINTERFACE
                    pop(); // pop the instance
                    break;
            }

            // Non-void method calls put return values on stack
            Type returnType = Type.getReturnType(desc);
            // The result is pushed after the receiver and arguments are removed, matching JVM
            // order.
            if (returnType != Type.VOID_TYPE) {
                push(OBJECT_VALUE);
                if (returnType.getSize() == 2) {
                    // Longs and doubles take up two stack spaces
                    push(OBJECT_VALUE);
                }
            }
        }
    }

    @Override
    public void visitVarInsn(int opcode, int varIndex) {
        delegate.visitVarInsn(opcode, varIndex);
        // Everything except NEWARRAY (188) leaves one more value on the stack
        if (constructor && opcode != 188) {
            push(OBJECT_VALUE);
        }
    }

    @Override
    public void visitInvokeDynamicInsn(String name, String desc,
            Handle bsm, Object... bsmArgs) {
        delegate.visitInvokeDynamicInsn(name, desc, bsm, bsmArgs);
        if (constructor) {
            // Invokedynamic has no receiver, so only the arguments are removed.
            Type[] argumentTypes = Type.getArgumentTypes(desc);
            for (int i = 0; i < argumentTypes.length; i++) {
                pop();
                if (argumentTypes[i].getSize() == 2) {
                    pop(); // longs and doubles need to pop two empty tops
                }
            }

            // Non-void method calls put return values on stack
            Type returnType = Type.getReturnType(desc);
            if (returnType != Type.VOID_TYPE) {
                push(OBJECT_VALUE);
                if (returnType.getSize() == 2) {
                    // Longs and doubles take up two stack spaces
                    push(OBJECT_VALUE);
                }
            }
        }
    }

    @Override
    public void visitInsn(int opcode) {
        if (constructor) {
            switch (opcode) {
                case 1: // ACONST_NULL
                case 2: case 3: case 4: case 5: case 6: case 7: case 8: // ICONST_M1 .. ICONST_5
                case 11: case 12: case 13: // FCONST_0 .. FCONST_2
                case 133: // I2L
                case 135: // I2D
                case 140: // F2L
                case 141: // F2D
                    push(OBJECT_VALUE);
                    break;
                case 9: case 10: // LCONST_0, LCONST_1
                case 14: case 15: // DCONST_0, DCONST_1
                    push(OBJECT_VALUE);
                    push(OBJECT_VALUE);
                    break;
                case 46: // IALOAD
                case 48: // FALOAD
                case 50: case 51: case 52: case 53: // AALOAD, BALOAD, CALOAD, SALOAD
                case 87: // POP
                case 96: case 98: case 100: case 102: case 104: // int and float arithmetic
                case 106: case 108: case 110: case 112: case 114:
                case 120: case 121: case 122: case 123: case 124: case 125: // shifts
                case 126: case 128: case 130: // IAND, IOR, IXOR
                case 136: case 137: // L2I, L2F
                case 142: // D2I
                case 144: // D2F
                case 149: case 150: // FCMPL, FCMPG
                case 172: case 174: case 176: // IRETURN, FRETURN, ARETURN
                case 191: // ATHROW
                case 194: case 195: // MONITORENTER, MONITOREXIT
                    pop();
                    break;
                case 88: // POP2
                case 97: case 99: case 101: case 103: case 105: // long and double arithmetic
                case 107: case 109: case 111: case 113: case 115:
                case 127: case 129: case 131: // LAND, LOR, LXOR
                case 173: case 175: // LRETURN, DRETURN
                    pop();
                    pop();
                    break;
                case 79: case 81: case 83: case 84: case 85: case 86: // IASTORE, FASTORE, AASTORE, BASTORE, CASTORE, SASTORE
                case 148: case 151: case 152: // LCMP, DCMPL, DCMPG
                    pop();
                    pop();
                    pop();
                    break;
                case 80: case 82: // LASTORE, DASTORE
                    pop();
                    pop();
                    pop();
                    pop();
                    break;
                case 89: // DUP
                    push(peek());
                    break;
                case 90: { // DUP_X1
                    int size = stack.size();
                    List<Object> currentStack = stack;
                    // DUP_X1 example: [a, b] becomes [b, a, b] when the top is copied to index
                    // size - 2.
                    currentStack.add(size - 2, currentStack.get(size - 1));
                    break;
                }
                case 91: { // DUP_X2
                    int size = stack.size();
                    List<Object> currentStack = stack;
                    currentStack.add(size - 3, currentStack.get(size - 1));
                    break;
                }
                case 92: { // DUP2
                    int size = stack.size();
                    List<Object> currentStack = stack;
                    int insertAt = size - 2;
                    int srcIndex = size - 1;
                    currentStack.add(insertAt, currentStack.get(srcIndex));
                    // DUP2 example: [a, b] becomes [b, a, b] after the first insert and [a, b, a,
                    // b] after the second, because index size - 1 then holds a.
                    currentStack.add(insertAt, currentStack.get(srcIndex));
                    break;
                }
                case 93: { // DUP2_X1
                    int size = stack.size();
                    List<Object> currentStack = stack;
                    int insertAt = size - 3;
                    int srcIndex = size - 1;
                    currentStack.add(insertAt, currentStack.get(srcIndex));
                    currentStack.add(insertAt, currentStack.get(srcIndex));
                    break;
                }
                case 94: { // DUP2_X2
                    int size = stack.size();
                    List<Object> currentStack = stack;
                    int insertAt = size - 4;
                    int srcIndex = size - 1;
                    currentStack.add(insertAt, currentStack.get(srcIndex));
                    currentStack.add(insertAt, currentStack.get(srcIndex));
                    break;
                }
                case 95: { // SWAP
                    int size = stack.size();
                    List<Object> currentStack = stack;
                    currentStack.add(size - 2, currentStack.get(size - 1));
                    stack.remove(size);
                    break;
                }
                default:
                    break;
            }
        } else if (opcode != 191) {
            switch (opcode) {
                default:
                    break;
            }
        }
        delegate.visitInsn(opcode);
    }

    @Override
    public void visitJumpInsn(int opcode, Label label) {
        delegate.visitJumpInsn(opcode, label);
        if (constructor) {
            switch (opcode) {
                case 168: // JSR
                    push(OBJECT_VALUE);
                    break;
                case 198: // IFNULL
                case 199: // IFNONNULL
                    pop();
                    break;
                case 153: // IFEQ
                case 154: // IFNE
                case 155: // IFLT
                case 156: // IFGE
                case 157: // IFGT
                case 158: // IFLE
                    pop();
                    break;
                case 159: // IF_ICMPEQ
                case 160: // IF_ICMPNE
                case 161: // IF_ICMPLT
                case 162: // IF_ICMPGE
                case 163: // IF_ICMPGT
                case 164: // IF_ICMPLE
                case 165: // IF_ACMPEQ
                case 166: // IF_ACMPNE
                    pop();
                    pop();
                    break;
                default:
                    break;
            }
            // The target gets the stack as it is after the branch has removed its operands.
            saveFrame(label);
        }
    }

    public final void saveFrame(Label label) {
        if (!labelStacks.containsKey(label)) {
            // A copy is saved so later changes along the fall-through path do not alter the
            // target's state; the first path to reach a label wins.
            labelStacks.put(label, new ArrayList<Object>(stack));
        }
    }

    @Override
    public void visitLabel(Label label) {
        delegate.visitLabel(label);
        if (constructor && labelStacks != null) {
            List<Object> frames = labelStacks.get(label);
            if (frames != null) {
                // The saved list is used directly and its entry removed, so each saved state is
                // restored only once.
                stack = frames;
                labelStacks.remove(label);
            }
        }
    }

    public final void saveFrames(Label defaultLabel, Label[] labels) {
        saveFrame(defaultLabel);
        for (int i = 0; i < labels.length; i++) {
            saveFrame(labels[i]);
        }
    }

    @Override
    public void visitLdcInsn(Object cst) {
        delegate.visitLdcInsn(cst);
        if (constructor) {
            push(OBJECT_VALUE);
            // Long and Double constants take two stack entries, like the wide loads elsewhere.
            if (cst instanceof Double || cst instanceof Long) {
                push(OBJECT_VALUE);
            }
        }
    }

    @Override
    public void visitTableSwitchInsn(int min, int max, Label dflt,
            Label... labels) {
        delegate.visitTableSwitchInsn(min, max, dflt, labels);
        if (constructor) {
            // The switch key is removed before the target states are saved, so every case label
            // starts without it.
            pop();
            saveFrames(dflt, labels);
        }
    }

    @Override
    public void visitLookupSwitchInsn(Label dflt, int[] keys, Label[] labels) {
        delegate.visitLookupSwitchInsn(dflt, keys, labels);
        if (constructor) {
            pop();
            saveFrames(dflt, labels);
        }
    }

    @Override
    public void visitMultiANewArrayInsn(String desc, int dims) {
        delegate.visitMultiANewArrayInsn(desc, dims);
        if (constructor) {
            // One count entry per dimension is removed and replaced by a single array reference.
            for (int i = 0; i < dims; i++) {
                pop();
            }
            push(OBJECT_VALUE);
        }
    }

    public final Object pop() {
        // Throws IndexOutOfBoundsException when the stack is empty, so the tracked depth must
        // never go below zero.
        return stack.remove(stack.size() - 1);
    }

    public final void push(Object value) {
        stack.add(value);
    }

    public final Object peek() {
        return stack.get(stack.size() - 1);
    }
}
