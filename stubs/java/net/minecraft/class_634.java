// Stand-in for Minecraft 1.21.11's ClientPlayNetworkHandler (class_634): the connection being left.
package net.minecraft;

public class class_634 {
}
