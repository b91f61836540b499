/*
 * Tracks the operand stack of an <init> method as a list of placeholder markers, one entry per
 * stack slot, with longs and doubles taking two. Most visit methods forward the instruction and,
 * while constructor is true, push or pop markers to match its effect. Jump, switch and handler
 * targets store a copy of the stack in labelStacks, and visitLabel swaps that copy in when the
 * target is reached, so the depth stays right across branches. visitCode must run first because it
 * creates both lists. Once INVOKESPECIAL consumes THIS_VALUE, constructor becomes false and later
 * instructions are only forwarded.
 */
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
     * Marker compared by identity in handleInvoke; an INVOKESPECIAL whose popped receiver is this
     * object counts as the constructor's own super(..) or this(..) call.
     */
    public static final Object THIS_VALUE = new Object();
    /**
     * Marker for every slot other than this; stack contents matter only through the count of
     * entries and identity with THIS_VALUE.
     */
    public static final Object OBJECT_VALUE = new Object();

    public int access;
    public String descriptor;

    /**
     * Starts true only for methods named <init> and is cleared in handleInvoke once this is
     * initialized, and that stops all further stack tracking.
     */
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

    /**
     * The name is used only to set constructor; stack and labelStacks stay null until visitCode
     * runs.
     */
    public ConstructorStackTracker(int api, MethodVisitor mv, int access, String name,
                                   String desc) {
        super(api, mv, access, name, desc);
        this.access = access;
        this.descriptor = desc;
        this.constructor = "<init>".equals(name);
    }

    @Override
    public void visitTryCatchBlock(Label start, Label end,
            Label handler, String type) {
        super.visitTryCatchBlock(start, end, handler, type);
        // Seeds the handler label so that visitLabel starts the catch block with a one-slot stack
        // for the caught exception; ASM calls visitCode before any try-catch block, so labelStacks
        // already exists.
        if (constructor) {
            // Catch block is initially empty with (just) the caught exception on the stack
            if (!labelStacks.containsKey(handler)) {
                // Only the first registration is kept, so a handler shared by several try ranges
                // is seeded once, and a stack that a jump already saved for that label is not
                // overwritten.
                List<Object> list = new ArrayList<Object>();
                list.add(OBJECT_VALUE);
                labelStacks.put(handler, list);
            }
        }
    }

    @Override
    public void visitTypeInsn(int opcode, String type) {
        delegate.visitTypeInsn(opcode, type);
        // Among type instructions only NEW changes the depth; ANEWARRAY, CHECKCAST and INSTANCEOF
        // each pop one value and push one.
        if (constructor && opcode == NEW) {
            push(OBJECT_VALUE);
        }
    }

    @Override
    public void visitIntInsn(int opcode, int operand) {
        super.visitIntInsn(opcode, operand);
        if (constructor) {
            switch (opcode) {
                case ALOAD:
                    push(operand == 0 ? THIS_VALUE : OBJECT_VALUE);
                    break;
                case DSTORE:
                case LSTORE:
                    pop();
                    pop();
                    break;
                case LLOAD:
                case DLOAD:
                    push(OBJECT_VALUE);
                    push(OBJECT_VALUE);
                    break;
                case ASTORE:
                case FSTORE:
                case ISTORE:
                    pop();
                    break;
                case FLOAD:
                case ILOAD:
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
        // Both lists are created only for constructors, so push, pop and the label methods must
        // not run on them before this point.
        if (constructor) {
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
            // The first descriptor character gives the field type; D (double) and J (long) take
            // two stack slots, and every other type takes one.
            switch (desc.charAt(0)) {
                case 'D':
                case 'J':
                    longOrDouble = true;
                    break;
            }

            switch (opcode) {
                case GETSTATIC:
                    // The type of the field is pushed on the stack
                    push(OBJECT_VALUE);
                    if (longOrDouble) {
                        push(OBJECT_VALUE);
                    }
                    break;

                case PUTSTATIC:
                    pop();
                    if (longOrDouble) {
                        pop();
                    }
                    break;

                // Example: storing a long into a field of this pops three slots, two for the value
                // and one for the object reference.
                case PUTFIELD:
                    pop(); // pop the field value
                    pop(); // pop the object reference
                    if (longOrDouble) {
                        pop(); // pop a second slot for the field value
                    }
                    break;

                // Only GETFIELD is left among field opcodes, so a one-slot field leaves the depth
                // unchanged and a long or double field adds one slot.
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
        if (api >= ASM5) {
            super.visitMethodInsn(opcode, owner, name, desc);
        } else {
            // Old callers pass no interface flag, so it is taken from the opcode.
            handleInvoke(opcode, owner, name, desc, opcode
                    == INVOKEINTERFACE);
        }
    }

    @Override
    public void visitMethodInsn(int opcode, String owner, String name,
            String desc, boolean itf) {
        if (api < ASM5) {
            super.visitMethodInsn(opcode, owner, name, desc, itf);
        } else {
            handleInvoke(opcode, owner, name, desc, itf);
        }
    }

    /**
     * Forwards the call and then, inside a constructor, pops every argument slot, then the
     * receiver unless the call is static, then pushes the result slots. Example: INVOKEVIRTUAL
     * with descriptor (JI)D pops two slots for the long, one for the int and one for the receiver,
     * then pushes two for the double, a net loss of two.
     */
    public final void handleInvoke(int opcode, String owner, String name,
            String desc, boolean itf) {
        delegate.visitMethodInsn(opcode, owner, name, desc, itf);
        if (constructor) {
            // Pop parameters from stack
            Type[] argumentTypes = Type.getArgumentTypes(desc);
            for (int i = 0; i < argumentTypes.length; i++) {
                pop();
                if (argumentTypes[i].getSize() == 2) {
                    pop(); // longs and doubles need to pop two empty tops
                }
            }

            switch (opcode) {
                case INVOKESTATIC: // no instance to pop for static methods
                    break;
                case INVOKESPECIAL:
                    Object popped = pop(); // pop the instance
                    // INVOKESPECIAL also calls private methods, super.method(..) and the
                    // constructors of objects made by NEW; only a receiver that is the THIS_VALUE
                    // marker, popped while this is still uninitialized, ends tracking.
                    if (popped == THIS_VALUE && !thisInitialized) {
                        // <init> was first called on this class
                        thisInitialized = true;
                        // Clearing constructor stops all later tracking; the return-value step
                        // below still runs once, but <init> is void, so it pushes nothing.
                        constructor = false;
                    }
                    break;
                case INVOKEVIRTUAL:
                case INVOKEINTERFACE:
                    pop(); // pop the instance
                    break;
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
    public void visitVarInsn(int opcode, int varIndex) {
        delegate.visitVarInsn(opcode, varIndex);
        // Everything except NEWARRAY leaves one more value on the stack
        if (constructor && opcode != NEWARRAY) {
            push(OBJECT_VALUE);
        }
    }

    @Override
    public void visitInvokeDynamicInsn(String name, String desc,
            Handle bsm, Object... bsmArgs) {
        delegate.visitInvokeDynamicInsn(name, desc, bsm, bsmArgs);
        // Handles arguments and result the same way as handleInvoke, but invokedynamic has no
        // receiver to pop.
        if (constructor) {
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
        // Case groups are sorted by net change in slots. Example: LADD pops two two-slot longs and
        // pushes one, a net loss of two; LCMP pops four slots and pushes one int, a net loss of
        // three.
        if (constructor) {
            switch (opcode) {
                // Net gain of one slot: one-slot constants, plus widening conversions such as I2L
                // that turn one slot into two.
                case ACONST_NULL:
                case ICONST_M1: case ICONST_0: case ICONST_1: case ICONST_2: case ICONST_3: case ICONST_4: case ICONST_5:
                case FCONST_0: case FCONST_1: case FCONST_2:
                case I2L:
                case I2D:
                case F2L:
                case F2D:
                    push(OBJECT_VALUE);
                    break;
                // Long and double constants push two slots each.
                case LCONST_0: case LCONST_1:
                case DCONST_0: case DCONST_1:
                    push(OBJECT_VALUE);
                    push(OBJECT_VALUE);
                    break;
                // Net loss of one slot: array loads pop array and index and push an element,
                // binary int and float operations pop two and push one, long shifts pop a long and
                // an int count and push a long, L2I and D2F style narrowing turns two slots into
                // one, and returns, throws and monitor operations consume one.
                case IALOAD:
                case FALOAD:
                case AALOAD: case BALOAD: case CALOAD: case SALOAD:
                case POP:
                case IADD: case FADD: case ISUB: case FSUB: case IMUL: // int and float arithmetic
                case FMUL: case IDIV: case FDIV: case IREM: case FREM:
                case ISHL: case LSHL: case ISHR: case LSHR: case IUSHR: case LUSHR: // shifts
                case IAND: case IOR: case IXOR:
                case L2I: case L2F:
                case D2I:
                case D2F:
                case FCMPL: case FCMPG:
                case IRETURN: case FRETURN: case ARETURN:
                case ATHROW:
                case MONITORENTER: case MONITOREXIT:
                    pop();
                    break;
                // Net loss of two slots: long and double binary operations pop four and push two,
                // POP2 drops two, and long or double returns consume two.
                case POP2:
                case LADD: case DADD: case LSUB: case DSUB: case LMUL: // long and double arithmetic
                case DMUL: case LDIV: case DDIV: case LREM: case DREM:
                case LAND: case LOR: case LXOR:
                case LRETURN: case DRETURN:
                    pop();
                    pop();
                    break;
                // Net loss of three slots: one-slot array stores pop array, index and value; long
                // and double comparisons pop four slots and push one int.
                case IASTORE: case FASTORE: case AASTORE: case BASTORE: case CASTORE: case SASTORE:
                case LCMP: case DCMPL: case DCMPG:
                    pop();
                    pop();
                    pop();
                    break;
                // A two-slot array store pops the array, the index and both value slots.
                case LASTORE: case DASTORE:
                    pop();
                    pop();
                    pop();
                    pop();
                    break;
                case DUP:
                    // The marker object itself is duplicated, so a copied THIS_VALUE still counts
                    // as this when INVOKESPECIAL later consumes either copy.
                    push(peek());
                    break;
                // Inserts a copy of the top below the second entry: [a, b] becomes [b, a, b].
                case DUP_X1: {
                    int size = stack.size();
                    List<Object> currentStack = stack;
                    currentStack.add(size - 2, currentStack.get(size - 1));
                    break;
                }
                // Same insert, three entries down: [a, b, c] becomes [c, a, b, c]; a two-slot
                // value counts as two entries, so the index math also covers the long and double
                // forms.
                case DUP_X2: {
                    int size = stack.size();
                    List<Object> currentStack = stack;
                    currentStack.add(size - 3, currentStack.get(size - 1));
                    break;
                }
                // Two inserts at the same index, where the second reads the entry the first
                // shifted into srcIndex: [a, b] becomes [b, a, b] and then [a, b, a, b].
                case DUP2: {
                    int size = stack.size();
                    List<Object> currentStack = stack;
                    int insertAt = size - 2;
                    int srcIndex = size - 1;
                    currentStack.add(insertAt, currentStack.get(srcIndex));
                    currentStack.add(insertAt, currentStack.get(srcIndex));
                    break;
                }
                // Same two-insert approach, three entries down: [c, a, b] becomes [a, b, c, a, b].
                case DUP2_X1: {
                    int size = stack.size();
                    List<Object> currentStack = stack;
                    int insertAt = size - 3;
                    int srcIndex = size - 1;
                    currentStack.add(insertAt, currentStack.get(srcIndex));
                    currentStack.add(insertAt, currentStack.get(srcIndex));
                    break;
                }
                // Same two-insert approach, four entries down: [d, c, a, b] becomes [a, b, d, c,
                // a, b].
                case DUP2_X2: {
                    int size = stack.size();
                    List<Object> currentStack = stack;
                    int insertAt = size - 4;
                    int srcIndex = size - 1;
                    currentStack.add(insertAt, currentStack.get(srcIndex));
                    currentStack.add(insertAt, currentStack.get(srcIndex));
                    break;
                }
                // Copies the top below the second entry, then removes the old top, which has moved
                // to index size: [a, b] becomes [b, a, b] and then [b, a].
                case SWAP: {
                    int size = stack.size();
                    List<Object> currentStack = stack;
                    currentStack.add(size - 2, currentStack.get(size - 1));
                    stack.remove(size);
                    break;
                }
                default:
                    break;
            }
        } else if (opcode != ATHROW) {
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
                // JSR pushes a return address; GOTO, the only jump opcode not listed, leaves the
                // depth unchanged.
                case JSR:
                    push(OBJECT_VALUE);
                    break;
                case IFNULL:
                case IFNONNULL:
                    pop();
                    break;
                case IFEQ:
                case IFNE:
                case IFLT:
                case IFGE:
                case IFGT:
                case IFLE:
                    pop();
                    break;
                case IF_ICMPEQ:
                case IF_ICMPNE:
                case IF_ICMPLT:
                case IF_ICMPGE:
                case IF_ICMPGT:
                case IF_ICMPLE:
                case IF_ACMPEQ:
                case IF_ACMPNE:
                    pop();
                    pop();
                    break;
                default:
                    break;
            }
            // Saves the stack after the condition's operands are popped, which is the depth the
            // target starts with; on a conditional branch the fall-through path keeps using the
            // same live list.
            saveFrame(label);
        }
    }

    /**
     * Stores a copy, so later pushes on the current path leave the saved state unchanged. If the
     * label is already recorded, the first stack is kept; the JVM requires every path into a
     * target to arrive with the same stack depth.
     */
    public final void saveFrame(Label label) {
        if (!labelStacks.containsKey(label)) {
            labelStacks.put(label, new ArrayList<Object>(stack));
        }
    }

    @Override
    public void visitLabel(Label label) {
        delegate.visitLabel(label);
        // labelStacks is null before visitCode, so labels visited before that point are ignored.
        if (constructor && labelStacks != null) {
            List<Object> frames = labelStacks.get(label);
            if (frames != null) {
                // The saved list itself becomes the live stack; this works because saveFrame
                // stored a copy and the entry is removed here. For a catch handler the result is
                // exactly one OBJECT_VALUE, the caught exception.
                stack = frames;
                labelStacks.remove(label);
            }
        }
    }

    /**
     * Used by both switch forms; a label shared by several cases, or by a case and the default, is
     * saved only once.
     */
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
            // Long and Double constants take two slots, and every other constant takes one.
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
            // Pops the int key before saving, so every case target starts with the depth below the
            // key.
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
            // Pops one int count per dimension and pushes the new array; for example, dims 3 pops
            // three slots and pushes one.
            for (int i = 0; i < dims; i++) {
                pop();
            }
            push(OBJECT_VALUE);
        }
    }

    /**
     * On an empty stack, remove(-1) throws IndexOutOfBoundsException, so an unbalanced sequence
     * fails here and does not go negative.
     */
    public final Object pop() {
        return stack.remove(stack.size() - 1);
    }

    public final void push(Object value) {
        stack.add(value);
    }

    /**
     * Also throws IndexOutOfBoundsException on an empty stack.
     */
    public final Object peek() {
        return stack.get(stack.size() - 1);
    }
}
