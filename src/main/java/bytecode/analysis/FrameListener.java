/*
 * Callback interface for the start of a frame and for each instruction, given its opcode and a
 * label.
 */
package bytecode.analysis;

import org.objectweb.asm.Label;

public interface FrameListener {
  void onFrameStart();

  void onInstruction(int opcode, Label label);
}
