// Stand-in for the renamed ExoPlayer 2 (not served): the simple cache in one directory.
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Unlike ExoPlayer's SimpleCache, which keeps indexed spans per key, this stub keeps one whole
 * file per key and evicts only on commit.
 */
public final class j implements Cache {
    private final File dir;
    private final i evictor;

    public j(File dir, i evictor) {
        this.dir = dir;
        this.evictor = evictor;
    }

    @Override
    public synchronized File a(String key) {
        File file = fileFor(key);
        if (!file.isFile()) return null;
        file.setLastModified(System.currentTimeMillis());
        return file;
    }

    @Override
    public synchronized File startFile(String key) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("no cache directory " + dir);
        return File.createTempFile("part", ".tmp", dir);
    }

    @Override
    public synchronized void commitFile(String key, File file) {
        File target = fileFor(key);
        if (!file.renameTo(target)) {
            file.delete();
            return;
        }
        evictor.a(dir, target);
    }

    private File fileFor(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(key.getBytes(StandardCharsets.UTF_8));
            return new File(dir, String.format("%040x", new BigInteger(1, digest)) + ".v");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
