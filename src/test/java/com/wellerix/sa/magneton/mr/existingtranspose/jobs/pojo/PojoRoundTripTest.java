/*
 * Checks that three row POJOs survive the mapper-to-reducer trip. A POJO filled by mapperInit from
 * a list of column values produces a key and a value, and a second POJO rebuilt by reducerInit
 * from those two strings must produce the identical key and value. Each POJO gets its own column
 * count (44, 42 and 88), and every case runs twice: once with distinct values and once with all
 * values empty.
 */
package com.wellerix.sa.magneton.mr.existingtranspose.jobs.pojo;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.Test;

/** The old-schema rows: what the mapper writes, the reducer reads back field for field. */
public class PojoRoundTripTest {

    /**
     * Returns columns strings v0 to v(columns-1), or that many empty strings; distinct values make
     * a shifted or swapped field show up in the comparison.
     */
    private static ArrayList<String> distinctValues(int columns, boolean empty) {
        ArrayList<String> values = new ArrayList<String>();
        for (int i = 0; i < columns; i++) {
            values.add(empty ? "" : "v" + i);
        }
        return values;
    }

    @Test
    public void reducerReadsBackWhatTheMapperWrites() {
        // an empty row ends the key and the value in empty fields
        for (boolean empty : new boolean[]{false, true}) {
            CustVisitPojo visit = new CustVisitPojo();
            visit.mapperInit(distinctValues(44, empty));
            CustVisitPojo visitBack = new CustVisitPojo();
            // The rebuilt POJO sees only the generated strings, so any field lost or shifted while
            // parsing them changes its regenerated output.
            visitBack.reducerInit(visit.generateMapperKey(), visit.generateMapperValue());
            // Compares the generated strings rather than fields, so field order and separators are
            // checked too.
            assertEquals(visit.generateMapperKey(), visitBack.generateMapperKey());
            assertEquals(visit.generateMapperValue(), visitBack.generateMapperValue());

            CustVisitTenderPojo tender = new CustVisitTenderPojo();
            tender.mapperInit(distinctValues(42, empty));
            CustVisitTenderPojo tenderBack = new CustVisitTenderPojo();
            tenderBack.reducerInit(tender.generateMapperKey(), tender.generateMapperValue());
            assertEquals(tender.generateMapperKey(), tenderBack.generateMapperKey());
            assertEquals(tender.generateMapperValue(), tenderBack.generateMapperValue());

            CustScanPojo scan = new CustScanPojo();
            scan.mapperInit(distinctValues(88, empty));
            CustScanPojo scanBack = new CustScanPojo();
            scanBack.reducerInit(scan.generateMapperKey(), scan.generateMapperValue());
            assertEquals(scan.generateMapperKey(), scanBack.generateMapperKey());
            assertEquals(scan.generateMapperValue(), scanBack.generateMapperValue());
        }
    }
}
