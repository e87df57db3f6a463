// Stand-in for Minecraft 1.21.11's Resource (class_3298): one asset file.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class class_3298 {
	private final URL url;

	class_3298(URL url) {
		this.url = url;
	}

	public InputStream method_14482() throws IOException {
		return url.openStream();
	}
}
