package com.jalrivik.Comparison;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The console comparison, started from the repo root on the four sample files.
 */
public class testMainTest {

	@Test
	public void comparesTheSampleRevisionsAndWritesTheReport() throws Exception {
		TestSupport.REPORT.delete();
		String printed = TestSupport.console(new Runnable() {
			public void run() {
				testMain.main(new String[0]);
			}
		});
		assertTrue(printed.trim().endsWith("END"));
		String report = TestSupport.readReport();
		// The header row RefDes;PatternName counts as one equal part beside R1.
		assertTrue(report.contains("兩文件一樣的總數:2"));
		assertTrue(report.contains("兩文件有差異的總數:  1"));
		assertTrue(report.contains("29652127R0C0.bom多出來的總數:  1"));
		assertTrue(report.contains("29652127R1C0.bom多出來的總數:  1"));
		assertTrue(report.contains("C1\tC0402\tTop\t12.50\t5.00\t90\nC1\tC0402\tTop\t13.00\t5.00\t90"));
	}
}
