package com.jalrivik.Comparison;

import java.awt.Container;
import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import com.jalrivik.Comparison.BOM.BomDAOFactory;
import com.jalrivik.Comparison.BOM.IBomDAO;

/**
 * Shared by the tests: sample and report files, the windows the program opens, and the console.
 */
public class TestSupport {
	/** The file Comparison writes, relative to the working directory. */
	public static final File REPORT = new File(".\\Report.txt");

	public static File write(File folder, String name, String... lines) throws IOException {
		File f = new File(folder, name);
		Files.write(f.toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
		return f;
	}

	public static final String CPL_HEADER = "\"RefDes\";\"Layer\";\"LocationX\";\"LocationY\";\"Rotation\"";

	/** Writes name.bom and name.cpl into folder and imports them as the program does. */
	public static IBomDAO importRevision(File folder, String name, String[] bom, String... cpl) throws IOException {
		IBomDAO dao = new BomDAOFactory().createBomDAO(write(folder, name + ".bom", bom),
				write(folder, name + ".cpl", cpl));
		dao.importData();
		return dao;
	}

	public static String readReport() throws IOException {
		return new String(Files.readAllBytes(REPORT.toPath()), StandardCharsets.UTF_8);
	}

	public static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/** The visible frames with this title, oldest first. */
	public static List<JFrame> frames(String title) {
		List<JFrame> found = new ArrayList<JFrame>();
		for (Frame f : Frame.getFrames())
			if (f.isVisible() && title.equals(f.getTitle()))
				found.add((JFrame) f);
		return found;
	}

	/** The messages of the visible "錯誤" windows; the windows are closed. */
	public static List<String> takeErrors() {
		List<String> messages = new ArrayList<String>();
		for (JFrame f : frames("錯誤")) {
			messages.add(find(f.getContentPane(), JLabel.class, null).getText());
			f.dispose();
		}
		return messages;
	}

	/** The first component of this type below root, with this text when text is given. */
	public static <T extends java.awt.Component> T find(Container root, Class<T> type, String text) {
		for (java.awt.Component c : root.getComponents()) {
			if (type.isInstance(c) && (text == null || text.equals(textOf(c))))
				return type.cast(c);
			if (c instanceof Container) {
				T inner = find((Container) c, type, text);
				if (inner != null)
					return inner;
			}
		}
		return null;
	}

	private static String textOf(java.awt.Component c) {
		if (c instanceof javax.swing.AbstractButton)
			return ((javax.swing.AbstractButton) c).getText();
		if (c instanceof JLabel)
			return ((JLabel) c).getText();
		return null;
	}

	/** Runs r and returns what it printed to System.out. */
	public static String console(Runnable r) {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			System.setOut(new PrintStream(out, true, "UTF-8"));
			r.run();
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		} finally {
			System.setOut(old);
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}
}
