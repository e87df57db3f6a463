#version 150

layout(std140) uniform DynamicTransforms {
    mat4 ModelViewMat;
    vec4 ColorModulator;
    vec3 ModelOffset;
    mat4 TextureMat;
};
layout(std140) uniform Projection {
    mat4 ProjMat;
};

in vec3 Position;
out vec3 direction;

void main() {
    // Camera-relative, so the position is also the view direction.
    direction = Position + ModelOffset;
    gl_Position = ProjMat * ModelViewMat * vec4(direction, 1.0);
}
