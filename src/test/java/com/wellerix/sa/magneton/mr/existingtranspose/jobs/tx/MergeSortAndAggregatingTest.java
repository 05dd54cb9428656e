/*
 * Runs the sequence-file MergeSortAndAggregating job end to end on three inputs: visits, tenders
 * and scans, each in a folder named for its table. It then checks two outputs: one line per visit
 * under visit and one line per store under store. row builds comma-joined rows of filler columns
 * with a few positions set, write stores them as Text values with empty BytesWritable keys, and
 * read pulls the Text values back from the 000000 file of an output subdirectory through
 * SequenceWriterUtils. The other tests check that an unrecognised folder name fails and that
 * CustomPartitioner routes keys by the text before the first tab.
 */
package com.wellerix.sa.magneton.mr.existingtranspose.jobs.tx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.wellerix.sa.magneton.mr.existingtranspose.jobs.utils.SequenceWriterUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.io.BytesWritable;
import org.apache.hadoop.io.NullWritable;
import org.apache.hadoop.io.SequenceFile;
import org.apache.hadoop.io.Text;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MergeSortAndAggregatingTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A row of "x" filler columns with the given (index, value) pairs set. */
    private static String row(int columns, Object... set) {
        String[] cells = new String[columns];
        // Filler keeps every unset column non-empty.
        Arrays.fill(cells, "x");
        // The set arguments are taken as index, value pairs, for example row(5, 0, "a", 3, "b")
        // gives "a,x,x,b,x"; an odd count throws ArrayIndexOutOfBoundsException and mistyped
        // arguments throw ClassCastException.
        for (int i = 0; i < set.length; i += 2) {
            cells[(Integer) set[i]] = (String) set[i + 1];
        }
        // A value containing a comma would add a column.
        return String.join(",", cells);
    }

    private static void write(File file, String... rows) throws IOException {
        // try-with-resources closes the writer, so the file is complete before the job reads it.
        try (SequenceFile.Writer writer = SequenceFile.createWriter(new Configuration(), SequenceFile.Writer.file(new Path(file.getPath())),
                SequenceFile.Writer.keyClass(BytesWritable.class), SequenceFile.Writer.valueClass(Text.class))) {
            for (String row : rows) {
                // Only the value carries the row; the key is an empty BytesWritable.
                writer.append(new BytesWritable(), new Text(row));
            }
        }
    }

    private static List<String> read(String out, String subDirectory) throws IOException {
        List<String> lines = new ArrayList<String>();
        try (SequenceFile.Reader reader = SequenceWriterUtils.openReader(out, subDirectory, "000000")) {
            Text line = new Text();
            // Each output record has a NullWritable key; the loop stops when next returns false.
            while (reader.next(NullWritable.get(), line)) {
                lines.add(line.toString());
            }
        }
        return lines;
    }

    private static String visit(String store, String visit, String date) {
        // A 40-column visit row: visit id in column 0, store in 1, country in 2, date in 27.
        return row(40, 0, visit, 1, store, 2, "US", 27, date);
    }

    private static String tender(String store, String visit, String type, String account) {
        // A 42-column tender row: tender type in column 3, "REF" plus the account in 4, the
        // account in 30; the REF value leads each expected visit line.
        return row(42, 0, visit, 1, store, 2, "US", 3, type, 4, "REF" + account, 30, account);
    }

    private static String scan(String store, String visit, String dept, String qty, String price) {
        // A 65-column scan row: quantity in column 10, price in 12, department in 41.
        return row(65, 0, visit, 1, store, 2, "US", 10, qty, 12, price, 41, dept);
    }

    /** Store 33's rows end in empty fields, and its price 1.15 is just below 115 cents as a double. */
    @Test
    public void aggregatesVisitsAndStores() throws Exception {
        File visits = folder.newFolder("in", "cust_visit");
        File tenders = folder.newFolder("in", "cust_visit_tender");
        File scans = folder.newFolder("in", "cust_scan");
        // Store 33's visit sets columns 38 and 39 empty, so the row ends in two empty fields; its
        // tender and scan rows do the same with their own columns.
        write(new File(visits, "part-0"), visit("11", "1001", "2024-03-05"), visit("11", "1002", "2024-03-05"),
                visit("11", "1003", "2024-03-06"), visit("22", "2001", "2024-03-05"),
                row(40, 0, "3001", 1, "33", 2, "US", 27, "2024-03-07", 38, "", 39, ""));
        write(new File(tenders, "part-0"), tender("11", "1001", "CASH", "A1"), tender("11", "1002", "CARD", "A2"),
                tender("11", "1003", "CASH", "A1"), tender("22", "2001", "CARD", "B1"),
                row(42, 0, "3001", 1, "33", 2, "US", 3, "CASH", 4, "REFC1", 30, "C1", 35, "", 41, ""));
        write(new File(scans, "part-0"), scan("11", "1001", "7", "2", "1.50"), scan("11", "1001", "9", "1", "10.00"),
                scan("11", "1002", "7", "3", "2.00"), scan("11", "1003", "9", "5", "4.00"), scan("22", "2001", "7", "1", "99.99"),
                row(65, 0, "3001", 1, "33", 2, "US", 10, "1", 12, "1.15", 41, "5", 64, ""));
        String out = new File(folder.getRoot(), "out").getPath();

        // All three input folders go in one comma-separated argument.
        MergeSortAndAggregating.main(new String[]{visits + "," + tenders + "," + scans, out, "1"});

        // Visit 1001 traced: scans of department 7 (quantity 2, price 1.50) and department 9
        // (quantity 1, price 10.00) become "7|150|2-9|1000|1-", the prices in cents; the total
        // 11.5 is 1.50 + 10.00 and the 3 is 2 + 1. For store 33, 1.15 must come out as 115 cents,
        // not 114.
        assertEquals(Arrays.asList(
                "REFA1~7|150|2-9|1000|1-~11.5~3~~CASH~11~",
                "REFA2~7|200|3-~2.0~3~~CARD~11~",
                "REFA1~9|400|5-~4.0~5~~CASH~11~",
                "REFB1~7|9999|1-~99.99~1~~CARD~22~",
                "REFC1~5|115|1-~1.15~1~~CASH~33~"), read(out, "visit"));
        // Store 11 on date 05 traced: department 7 sums visits 1001 and 1002 to 150 + 200 = 350
        // cents and quantity 2 + 3 = 5. Under DTT, CASH:1150,3 is visit 1001's 1150 cents and
        // quantity 3, and CARD:200,3 is visit 1002. Date 06 follows date 05 in the same line.
        assertEquals(Arrays.asList(
                "VSH:~0,3|~VUH:~0,2|5,1|~VRH:~~TV+TUV:~~3~0~SN:~~11"
                        + "~CD:~05~DCS:~7:350,5|9:1000,1|~DTT:~CASH:1150,3|CARD:200,3|~CD:~06~DCS:~9:400,5|~DTT:~CASH:400,5|",
                "VSH:~80,1|~VUH:~0,1|~VRH:~~TV+TUV:~~1~0~SN:~~22~CD:~05~DCS:~7:9999,1|~DTT:~CARD:9999,1|",
                "VSH:~0,1|~VUH:~0,1|~VRH:~~TV+TUV:~~1~0~SN:~~33~CD:~07~DCS:~5:115,1|~DTT:~CASH:115,1|"), read(out, "store"));
    }

    @Test(expected = IOException.class)
    public void failsOnAnUnknownInputType() throws Exception {
        // The same kind of visit row as the test above, so only the folder name customers causes
        // the IOException.
        File other = folder.newFolder("in", "customers");
        write(new File(other, "part-0"), visit("11", "1001", "2024-03-05"));

        MergeSortAndAggregating.main(new String[]{other.getPath(), new File(folder.getRoot(), "out").getPath(), "1"});
    }

    @Test
    public void partitionsOnThePartBeforeTheFirstTab() {
        MergeSortAndAggregating.CustomPartitioner partitioner = new MergeSortAndAggregating.CustomPartitioner();
        // Both keys have "11" before their first tab and must fall in the same one of 7
        // partitions.
        int store = partitioner.getPartition(new Text("11\t1001\tUS\t1"), new Text(), 7);
        assertEquals(store, partitioner.getPartition(new Text("11\t~A1~"), new Text(), 7));

        // The first assertion confirms this key's hashCode is negative, so the next check
        // exercises a negative hash, which must still map into 0 to 6.
        assertTrue("polygenelubricants".hashCode() < 0);
        int partition = partitioner.getPartition(new Text("polygenelubricants\t1"), new Text(), 7);
        assertTrue(partition >= 0 && partition < 7);
    }
}
