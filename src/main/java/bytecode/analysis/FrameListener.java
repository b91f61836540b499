package bytecode.analysis;

import bytecode.FieldKey;

/**
 * Callbacks that receive each instruction's opcode together with a FieldKey label.
 */
public interface FrameListener {
  void onFrameStart();

  void onInstruction(int opcode, FieldKey label);
}
