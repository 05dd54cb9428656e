/*
 * Runs MergeSortAndAggregating.main over a small RCFile written under a temporary folder.
 * writeRCFile creates in/<table> holding one three-column file of two rows and returns that folder
 * as the job's input. The two tests write the same rows and differ only in the folder name:
 * cust_visit must print every cell on its own line after the prefix cellStr:, and customers must
 * end in an IOException.
 */
package com.wellerix.sa.magneton.mr.existingtranspose.jobs;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.hive.ql.io.RCFile;
import org.apache.hadoop.hive.ql.io.RCFileOutputFormat;
import org.apache.hadoop.hive.serde2.columnar.BytesRefArrayWritable;
import org.apache.hadoop.hive.serde2.columnar.BytesRefWritable;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MergeSortAndAggregatingTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String writeRCFile(String table) throws IOException {
        File directory = folder.newFolder("in", table);
        Configuration conf = new Configuration();
        // The RCFile writer takes its column count from this configuration, so it is set before
        // the writer is built.
        RCFileOutputFormat.setColumnNumber(conf, 3);
        RCFile.Writer writer = new RCFile.Writer(FileSystem.getLocal(conf), conf, new Path(directory.getPath(), "part-0"));
        for (String[] row : new String[][]{{"1001", "11", "US"}, {"1002", "22", "CA"}}) {
            // One BytesRefArrayWritable per row, sized to the row's three cells.
            BytesRefArrayWritable cells = new BytesRefArrayWritable(row.length);
            for (int i = 0; i < row.length; i++) {
                cells.set(i, new BytesRefWritable(row[i].getBytes("UTF-8")));
            }
            writer.append(cells);
        }
        // Closing flushes the buffered rows into part-0 before the job reads it.
        writer.close();
        return directory.getPath();
    }

    @Test
    public void printsTheCellsItReads() throws Exception {
        String in = writeRCFile("cust_visit");

        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(printed, true));
        try {
            // The output folder is not created beforehand.
            MergeSortAndAggregating.main(new String[]{in, new File(folder.getRoot(), "out").getPath(), "1"});
        } finally {
            System.setOut(out);
        }
        for (String cell : new String[]{"1001", "11", "US", "1002", "22", "CA"}) {
            // Requiring the line separator right after each cell makes every match a whole printed
            // line, for example "cellStr:1001" followed by the separator.
            assertTrue(cell, printed.toString().contains("cellStr:" + cell + System.lineSeparator()));
        }
    }

    @Test(expected = IOException.class)
    public void failsOnAnUnknownInputType() throws Exception {
        // Same rows as the test above; only the folder name differs.
        String in = writeRCFile("customers");

        MergeSortAndAggregating.main(new String[]{in, new File(folder.getRoot(), "out").getPath(), "1"});
    }
}
