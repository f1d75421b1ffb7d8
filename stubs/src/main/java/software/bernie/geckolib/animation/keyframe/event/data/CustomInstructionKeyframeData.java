// Stand-in of GeckoLib for this mod.
package software.bernie.geckolib.animation.keyframe.event.data;

public class CustomInstructionKeyframeData {
    private final String instructions;

    public CustomInstructionKeyframeData(String instructions) {
        this.instructions = instructions;
    }

    public String getInstructions() {
        return instructions;
    }
}
