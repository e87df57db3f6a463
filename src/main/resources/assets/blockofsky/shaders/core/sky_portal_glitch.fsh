#version 150

layout(std140) uniform DynamicTransforms {
    mat4 ModelViewMat;
    vec4 ColorModulator;
    vec3 ModelOffset;
    mat4 TextureMat;
};

#moj_import <blockofsky:sky_cube.glsl>

in vec3 direction;
out vec4 fragColor;

void main() {
    // TextureMat[3][0]: game time in ticks; TextureMat[3][1]: distance to the nearest glitch portal.
    float strength = clamp(1.0 - TextureMat[3][1] / 16.0, 0.15, 1.0);
    vec3 d = normalize(direction);
    // Blocks of sky that, every 4 ticks, may show another part of the sky.
    float n = fract(sin(dot(floor(d * 8.0) + floor(TextureMat[3][0] / 4.0), vec3(12.9898, 78.233, 45.164))) * 43758.5453);
    if (n < 0.3 * strength) {
        d += (vec3(fract(n * 17.0), fract(n * 31.0), fract(n * 53.0)) - 0.5) * strength;
    }
    vec4 color = sky(d);
    fragColor = vec4(n < 0.05 * strength ? color.brg : color.rgb, 1.0);
}
