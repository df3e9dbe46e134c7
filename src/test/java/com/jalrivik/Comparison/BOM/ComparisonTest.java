/*
 * Imports two revisions into a temporary folder before each test and compares them with
 * Comparison(a, b, false). R1 changes pattern (R0603 to R0805), R2 layer, R3 X, R4 Y and R5
 * rotation, while S1 is equal in both and N1 exists only in b. One test reads the summary printed
 * by run; the other calls run first and then checks the sections that printList prints.
 */
package com.jalrivik.Comparison.BOM;

import static com.jalrivik.Comparison.TestSupport.CPL_HEADER;
import static com.jalrivik.Comparison.TestSupport.console;
import static com.jalrivik.Comparison.TestSupport.importRevision;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Comparing two imported revisions: R1 to R5 each differ in one field, S1 is equal, N1 is only in b.
 */
public class ComparisonTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Comparison comparison;

	/** Tokens pair up in order across lines, so one line may hold two BOM parts. */
	private static final String BOM_PARTS = "\"R2\";\"C0402\";\"R3\";\"C0402\"\n\"R4\";\"C0402\"\n\"R5\";\"C0402\"\n\"S1\";\"C0402\"";

	/**
	 * cplRows holds several rows joined by "\n"; it is written as one string, so it still lands in
	 * the file as separate lines after the name row and CPL_HEADER.
	 */
	private IBomDAO revision(String name, String bomParts, String cplRows) throws Exception {
		return importRevision(folder.getRoot(), name, new String[] { "\"RefDes\";\"PatternName\"", bomParts },
				"\"" + name + "\";\"mm\"", CPL_HEADER, cplRows);
	}

	@Before
	public void importRevisions() throws Exception {
		IBomDAO a = revision("a", "\"R1\";\"R0603\"\n" + BOM_PARTS,
				"R1;Top;1;1;0\nR2;Top;1;1;0\nR3;Top;1;1;0\nR4;Top;1;1;0\nR5;Top;1;1;0\nS1;Top;1;1;0");
		IBomDAO b = revision("b", "\"R1\";\"R0805\"\n" + BOM_PARTS + "\n\"N1\";\"C0402\"",
				"R1;Top;1;1;0\nR2;Bottom;1;1;0\nR3;Top;2;1;0\nR4;Top;1;2;0\nR5;Top;1;1;90\nS1;Top;1;1;0\nN1;Top;1;1;0");
		comparison = new Comparison(a, b, false);
	}

	@Test
	public void aPartWithAnyFieldChangedIsDifferent() {
		String summary = console(() -> comparison.run());
		// Five parts differ, one field each.
		assertTrue(summary, summary.contains("兩文件有差異的總數:  5\n"));
		// 5 differing, 0 only in a, 1 only in b (N1): 5 + 0 + 1 = 6.
		assertTrue(summary, summary.contains("兩文件不一樣的總數:  ( 5 + 0 + 1 ) = 6\n"));
		// Two equal parts: S1 and the kept header row.
		assertTrue(summary, summary.contains("兩文件一樣的總數:2"));
	}

	@Test
	public void printListPrintsTheListsAndTheSummary() {
		// run is called outside the capture, so only printList's output is checked.
		comparison.run();
		String printed = console(() -> comparison.printList());
		assertTrue(printed, printed.contains("==========一樣的==========\nList size:2\n"));
		// An equal pair is printed as two tab-separated rows, a's row first and then b's.
		assertTrue(printed, printed.contains("S1\tC0402\tTop\t1\t1\t0\nS1\tC0402\tTop\t1\t1\t0\n"));
		assertTrue(printed, printed.contains("==========不一樣的==========\nList size:5\n"));
		assertTrue(printed, printed.contains("R5\tC0402\tTop\t1\t1\t0\nR5\tC0402\tTop\t1\t1\t90\n"));
		assertTrue(printed, printed.contains("==========a.bom增加==========\n\n"));
		// The b-only section prints its count, 1, before the N1 row.
		assertTrue(printed, printed.contains("==========b.bom增加==========\n1\nN1\tC0402\tTop\t1\t1\t0\n"));
		// Totals are 7 (six parts plus the header row) and 8 (the same plus N1).
		assertTrue(printed, printed.contains("==========結論==========\na.bom零件總數:  7\nb.bom零件總數:  8\n"));
	}
}
