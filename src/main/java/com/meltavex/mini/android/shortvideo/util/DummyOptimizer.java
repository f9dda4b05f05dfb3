/*
 * Reads each chunk from its own file rather than from one shared stream, finding the file by
 * putting the chunk id in place of %d in the path; isClosed always reports true.
 */
package com.meltavex.mini.android.shortvideo.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

public class DummyOptimizer extends IOOptimizer {
	
	private DummyOptimizer(String path) throws Exception {
		super(path);
		if(!path.contains("%d")) throw new Exception("DummyOptimizer的路径需要包含%d表示数字位");
	}

	@Override
	public final boolean isClosed() {
		return true;
	}
	
	@Override
	public final byte[] readChunk(int chunkId) throws Exception {
		File f = new File(this.path.replace("%d", chunkId+""));
		if(!f.exists()) throw new Exception("文件 " + f.getName() + " 不存在");
		FileInputStream fis = new FileInputStream(f);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int rlen = 0;
		byte[] bytes = new byte[10240];
		while((rlen = fis.read(bytes, 0, 10240)) > 0) {
			baos.write(bytes, 0, rlen);
		}
		fis.close();
		return baos.toByteArray();
	}
}
