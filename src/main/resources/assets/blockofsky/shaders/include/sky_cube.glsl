// The six sky cube faces and the lookup of a view direction in them.
uniform sampler2D Sampler0;
uniform sampler2D Sampler1;
uniform sampler2D Sampler2;
uniform sampler2D Sampler3;
uniform sampler2D Sampler4;
uniform sampler2D Sampler5;

// The face of the largest axis, as its 90-degree camera saw it: (right, up) / depth.
vec4 sky(vec3 d) {
    vec3 a = abs(d);
    if (a.x >= a.y && a.x >= a.z) {
        return d.x > 0.0 ? texture(Sampler0, vec2(d.z, d.y) / a.x * 0.5 + 0.5) : texture(Sampler1, vec2(-d.z, d.y) / a.x * 0.5 + 0.5);
    }
    if (a.y >= a.z) {
        return d.y > 0.0 ? texture(Sampler2, vec2(d.x, d.z) / a.y * 0.5 + 0.5) : texture(Sampler3, vec2(d.x, -d.z) / a.y * 0.5 + 0.5);
    }
    return d.z > 0.0 ? texture(Sampler4, vec2(-d.x, d.y) / a.z * 0.5 + 0.5) : texture(Sampler5, vec2(d.x, d.y) / a.z * 0.5 + 0.5);
}
