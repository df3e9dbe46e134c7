/*
 * Imports one BOM and CPL pair through TestSupport.importRevision, which writes both files into a
 * per-test temporary folder, builds the DAO with BomDAOFactory and calls importData. Error windows
 * are cleared before each test, so takeErrors afterwards sees only the windows that test's import
 * opened. One test checks that placement comes only from a part's own CPL row; the other checks
 * that a bad header in either file opens one error window.
 */
package com.jalrivik.Comparison.BOM;

import static com.jalrivik.Comparison.TestSupport.CPL_HEADER;
import static com.jalrivik.Comparison.TestSupport.importRevision;
import static com.jalrivik.Comparison.TestSupport.takeErrors;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Reading a revision's BOM and CPL files, as BomDAOFactory hands them out.
 */
public class BomDAOfilrTXTTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void closeOldErrors() {
		// takeErrors disposes every window it reads, so discarding its result closes windows left
		// open by earlier tests.
		takeErrors();
	}

	private IBomDAO importData(String[] bom, String[] cpl) throws Exception {
		return importRevision(folder.getRoot(), "r", bom, cpl);
	}

	@Test
	public void fillsThePlacementOfBomPartsOnlyFromTheirOwnRows() throws Exception {
		IBomDAO dao = importData(new String[] { "\"RefDes\";\"PatternName\"", "\"R1\";\"R0603\"" },
				new String[] { "\"r\";\"mm\"", CPL_HEADER, "\"X9\";\"Top\";\"1\";\"2\";\"0\"",
						"\"R1\";\"Bottom\";\"3.5\";\"4\";\"90\"" });
		// Two parts from one data row: as the console test notes, the header row is kept as a
		// part, so R1 is at index 1.
		assertEquals(2, dao.size());
		Component r1 = dao.getComponent(1);
		// X9 has no BOM row and comes first, yet R1 keeps its own Bottom row; numbers come back as
		// written, e.g. "3.5" and "4".
		assertEquals("R1 R0603 Bottom 3.5 4 90", r1.getRefDes() + " " + r1.getPatternName() + " " + r1.getLayer()
				+ " " + r1.getLocationX() + " " + r1.getLocationY() + " " + r1.getRotation());
		assertTrue(takeErrors().isEmpty());
	}

	@Test
	public void aWrongHeaderShowsTheDataErrorAndStopsTheImport() throws Exception {
		IBomDAO badBom = importData(new String[] { "\"Ref\";\"PatternName\"", "\"R1\";\"R0603\"" },
				new String[] { "\"r\";\"mm\"", CPL_HEADER, "\"R1\";\"Top\";\"1\";\"2\";\"0\"" });
		// A BOM header of "Ref" instead of "RefDes" leaves the DAO empty.
		assertEquals(0, badBom.size());
		assertEquals(Collections.singletonList("資料格式錯誤"), takeErrors());

		// Here only the CPL header is wrong ("Side" for "Layer"), so the BOM parts still import.
		IBomDAO badCpl = importData(new String[] { "\"RefDes\";\"PatternName\"", "\"R1\";\"R0603\"" },
				new String[] { "\"r\";\"mm\"", "\"RefDes\";\"Side\";\"LocationX\";\"LocationY\";\"Rotation\"",
						"\"R1\";\"Top\";\"1\";\"2\";\"0\"" });
		// R1 exists but gets no placement, and its layer reads as the string "null".
		assertEquals("null", badCpl.getComponent(1).getLayer());
		assertEquals(Collections.singletonList("資料格式錯誤"), takeErrors());
	}
}
