/*
 * Shows fixed driver name, version and release text in a dialog, prints the same text to standard
 * output if the dialog throws, then ends the JVM.
 */
package com.lordavex.xcloud.sp_procedure.util;

import javax.swing.JOptionPane;

public class Main {

	public static void main(String[] args) {

		StringBuffer sb = new StringBuffer();
		sb.append("Driver Name    : XCloud_SP_Procedure_Parser")
				.append("\n")
				.append("Driver Version : ")
				.append("0.1.2")
				.append("\n")
				.append("Release Time  : ")
				.append("2019-04-23")
				.append("\n");
		try {
			JOptionPane.showMessageDialog(null,sb.toString());
		} catch (Exception e) {
			// Reached, for example, in a headless environment, where the dialog throws
			// HeadlessException.
			System.out.println(sb.toString());
		}

		// Exits explicitly because a shown Swing dialog can leave the event thread keeping the JVM
		// alive.
		System.exit(0);
	}

}
