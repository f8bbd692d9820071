package PrivaVel;

import java.io.File;

/* File checks of the certificate loaders. */
class FileUtil
{
	static boolean canOpen(String path)
	{
		File file = new File(path);
		return file.isFile() && file.canRead();
	}
}
