// Stand-in of Mojang's libraries for this mod.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Matrix4f> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new Matrix4f());
    }

    public void pushPose() {
        poses.push(new Matrix4f(poses.peek()));
    }

    public void popPose() {
        poses.pop();
    }

    /**
     * Only the position matrix turns; Minecraft also turns a normal matrix.
     */
    public void mulPose(Quaternionf quaternion) {
        poses.peek().rotate(quaternion);
    }

    public void scale(float x, float y, float z) {
        poses.peek().scale(x, y, z);
    }
}
