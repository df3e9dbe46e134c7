package com.jalrivik.Comparison;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

/**
 * The pairing that CHECK rests on.
 */
public class ArrFileTest {

	@Test
	public void checkFilePairsByBaseNameWhateverTheExtensionCase() {
		File bCpl = new File("x", "B.CPL"), aBom = new File("x", "A.bom"), bBom = new File("x", "B.Bom"),
				aCpl = new File("y", "A.cpl");
		ArrFile files = new ArrFile(new File[] { bCpl, aBom, bBom, aCpl });
		assertTrue(files.checkFile());
		// The pair completed first in list order is revision A.
		assertEquals(bBom, files.getA_BOM());
		assertEquals(bCpl, files.getA_CPL());
		assertEquals(aBom, files.getB_BOM());
		assertEquals(aCpl, files.getB_CPL());
	}

	@Test
	public void checkFileIsFalseWithoutTwoBomCplPairs() {
		// Two files of one base name pair up only as a bom and a cpl.
		assertFalse(new ArrFile(new File[] { new File("a.bom"), new File("x", "a.bom"), new File("b.bom"),
				new File("b.cpl") }).checkFile());
	}
}
