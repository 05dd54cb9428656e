/*
 * Round-trips two Text lines through SequenceWriterUtils under a temporary root. openWriter
 * creates a file for subdirectory store and name 000000, and the writer is closed before
 * openReader opens the same subdirectory and name. The reader returns the lines in append order,
 * and next returns false after the second. deleteFile must then report success, and no file
 * store/000000- may remain under the root.
 */
package com.wellerix.sa.magneton.mr.existingtranspose.jobs.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.apache.hadoop.io.NullWritable;
import org.apache.hadoop.io.SequenceFile;
import org.apache.hadoop.io.Text;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SequenceWriterUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void writesReadsBackAndDeletes() throws Exception {
        String root = folder.getRoot().getPath();
        SequenceFile.Writer writer = SequenceWriterUtils.openWriter(root, "store", "000000", 1);
        writer.append(NullWritable.get(), new Text("first"));
        writer.append(NullWritable.get(), new Text("second"));
        writer.close();

        SequenceFile.Reader reader = SequenceWriterUtils.openReader(root, "store", "000000");
        Text line = new Text();
        assertTrue(reader.next(NullWritable.get(), line));
        assertEquals("first", line.toString());
        assertTrue(reader.next(NullWritable.get(), line));
        assertEquals("second", line.toString());
        // A third next returning false shows exactly two records were written.
        assertFalse(reader.next(NullWritable.get(), line));
        reader.close();

        assertTrue(SequenceWriterUtils.deleteFile(root, "store", "000000"));
        // Checks the file name the test expects deleteFile to remove.
        assertFalse(new File(root, "store/000000-").exists());
    }
}
