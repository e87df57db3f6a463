#version 150

#moj_import <blockofsky:sky_cube.glsl>

in vec3 direction;
out vec4 fragColor;

void main() {
    fragColor = vec4(sky(direction).rgb, 1.0);
}
