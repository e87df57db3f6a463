// Stand-in for Minecraft 1.21.11's MatrixStack (class_4587): a stack of pose matrices.
package net.minecraft;

import java.util.ArrayDeque;

import org.joml.Matrix4f;

public class class_4587 {
	private final ArrayDeque<class_4665> stack = new ArrayDeque<>();

	public class_4587() {
		stack.push(new class_4665(new Matrix4f()));
	}

	public void method_22903() {
		stack.push(new class_4665(new Matrix4f(stack.peek().pose)));
	}

	public void method_22909() {
		stack.pop();
	}

	public void method_22904(double x, double y, double z) {
		method_46416((float) x, (float) y, (float) z);
	}

	public void method_46416(float x, float y, float z) {
		stack.peek().pose.translate(x, y, z);
	}

	public class_4665 method_23760() {
		return stack.peek();
	}

	/**
	 * Holds only the pose matrix; Minecraft's entry also keeps a normal matrix.
	 */
	public static final class class_4665 {
		private final Matrix4f pose;

		class_4665(Matrix4f pose) {
			this.pose = pose;
		}

		public Matrix4f method_23761() {
			return pose;
		}
	}
}
