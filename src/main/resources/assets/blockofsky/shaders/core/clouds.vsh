#version 150

#moj_import <minecraft:dynamictransforms.glsl>
#moj_import <minecraft:projection.glsl>

in vec3 Position;
in vec4 Color;

out float vertexDistance;
out vec4 vertexColor;

void main() {
    vec4 position = ModelViewMat * vec4(Position, 1.0);
    gl_Position = ProjMat * position;
    // Camera-relative, so the distance from the camera.
    vertexDistance = length(position.xyz);
    vertexColor = Color * ColorModulator;
}
