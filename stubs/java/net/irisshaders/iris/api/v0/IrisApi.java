// Stand-in for Iris's IrisApi: the shader-pack switch, which the console's `shaders on|off` flips.
package net.irisshaders.iris.api.v0;

public final class IrisApi {
	private static final IrisApi INSTANCE = new IrisApi();
	private boolean shaderPackInUse;

	public static IrisApi getInstance() {
		return INSTANCE;
	}

	public boolean isShaderPackInUse() {
		return shaderPackInUse;
	}

	public void setShaderPackInUse(boolean inUse) {
		shaderPackInUse = inUse;
	}
}
