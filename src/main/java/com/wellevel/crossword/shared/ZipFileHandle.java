/*
 * FileHandle for one entry inside a zip archive: the constructor reads through the entries until
 * it finds the named one, leaving the stream positioned at its data, and read() returns that same
 * stream.
 */
package com.wellevel.crossword.shared;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipFileHandle extends FileHandle {
    private ZipInputStream zipStream;
    private ZipEntry nextEntry;

    public ZipFileHandle(String zipFileName, String entryFileName, Files.FileType type)
    {
        super(zipFileName, type);

        zipStream = new ZipInputStream(super.read());
        try {
            // If no entry has the given name, the loop ends with nextEntry null and the stream at
            // the end of the archive.
            while((nextEntry = zipStream.getNextEntry()) != null) {
                if(nextEntry.getName().equals(entryFileName)) {
                    break;
                }
            }
        }
        catch(IOException e) {
            throw new RuntimeException(e);
        }
    }

    public ZipFileHandle(FileHandle original, String entryFileName) {
        this(original.path(), entryFileName, original.type());
    }

    @Override
    public InputStream read() {
        // Returns the same stream on every call, so the entry data can be read through only once.
        return zipStream;
    }

    @Override
    public long length() {
        // A missing entry reports 0; ZipEntry.getSize returns -1 when the archive does not record
        // the size.
        return (nextEntry == null) ? 0 : nextEntry.getSize();
    }

}
