/*
 * Shows the driver's name, version, release date and default settings in an About dialog, printing
 * the same text to standard output when the dialog cannot be shown, then ends the JVM. The version
 * joins the three VersionInfo parts with dots, so parts 1, 4 and 0 give 1.4.0.
 */
package com.lordavex.xcloud.exec;

import com.lordavex.xcloud.common.VersionInfo;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class Main {
	public static void main(String[] args) {
		boolean isTemporary = false;
		String version = VersionInfo.getFirstversion() + "." + VersionInfo.getSecondversion() + "." + VersionInfo.getThirdversion();
		String releaseDate = null;
		if(isTemporary){
			version = version + "_Temporary";
			releaseDate = "2019-01-04";
		}
		else
			releaseDate = "2022-01-27";
		
		StringBuffer sb = new StringBuffer();
		sb.append("Driver Name    : CirroData JDBC Drvier").append("\n")
		.append("Driver Version : ").append(version).append("\n")
		.append("Release Time  : ").append(releaseDate).append("\n")
		.append("Support CirroData Version  : ").append("2.12.X").append("\n")
		.append("Driver Notes   :").append("\n")
		.append("1. Default direct connect = false").append("\n")
		.append("2. Default retry connect  = 3").append("\n")
		.append("3. Default socket timeout = 1h").append("\n")
		.append("4. Default buffer memory  = 4M").append("\n")
		.append("5. Default client load block size  = 4M").append("\n");
		try {
			// The icon path is relative to the working directory.
			ImageIcon icon = new ImageIcon("src/logo.png");
			// In a headless JVM JOptionPane throws HeadlessException, which lands in the catch
			// below.
			JOptionPane.showMessageDialog(null,sb.toString(),"About",JOptionPane.INFORMATION_MESSAGE,icon);
		} catch (Exception e) {
			System.out.println(sb.toString());
		}				
		// Exits explicitly so that Swing threads started by the dialog do not keep the JVM alive.
		System.exit(0);
	}
	
}
