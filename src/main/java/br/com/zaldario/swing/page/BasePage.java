/*
 * Base Swing panel for application pages: it holds a title, shows information dialogs, and opens
 * another page as the content of a new dialog. The new dialog is owned by the window that holds
 * the current page, sized to fit its content and centred on the screen.
 */
package br.com.zaldario.swing.page;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Toolkit;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public abstract class BasePage extends JPanel {
	
	public String m_PageTitle;
	
	public BasePage(String p_PageTitle) {
		// Uses a default gap of 10 pixels both horizontally and vertically between regions.
		this(new BorderLayout(10,10), p_PageTitle);		
	}
	
	public BasePage(LayoutManager layout, String p_PageTitle) {
		super(layout);
		this.m_PageTitle = p_PageTitle;
	}
	
	public void message(String value) {
		JOptionPane.showMessageDialog(null, value, "Mensagem", JOptionPane.INFORMATION_MESSAGE);
	} 
	
	public void openPage(BasePage p_page) {
		if(p_page==null) return;
		// If this page is not yet inside a window, the ancestor is null and OpenPage builds an
		// ownerless dialog.
		OpenPage(this.getTopLevelAncestor(), p_page);		
	}
	
	public static void OpenPage(Object p_Root, BasePage p_page) {
		JDialog dialog = null;
		if(p_Root instanceof JFrame) {
			 dialog = new JDialog((JFrame)p_Root);
		}else if(p_Root instanceof JDialog) {
			dialog = new JDialog((JDialog)p_Root);
		}else {
			dialog = new JDialog();
		}
		dialog.setTitle(p_page.m_PageTitle);
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		dialog.setContentPane(p_page);
		dialog.pack();
		
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centring example: a 1920-pixel-wide screen and a 600-pixel-wide dialog give x = (1920 -
		// 600) / 2 = 660.
		int x = (screenSize.width - dialog.getWidth()) / 2;
		int y = (screenSize.height - dialog.getHeight()) / 2;
		dialog.setLocation(x, y);
		
		dialog.setVisible(true);
	}
	
	
}
