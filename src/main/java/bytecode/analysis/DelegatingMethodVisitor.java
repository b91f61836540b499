package bytecode.analysis;

import org.objectweb.asm.MethodVisitor;

/**
 * Base of the method visitors here: forwards every visit to {@code delegate}, the visitor it
 * wraps, and is told the method's access flags, name and descriptor.
 */
public abstract class DelegatingMethodVisitor extends MethodVisitor {
    public final MethodVisitor delegate;

    public DelegatingMethodVisitor(int api, MethodVisitor mv, int access, String name, String desc) {
        super(api, mv);
        this.delegate = mv;
    }
}
