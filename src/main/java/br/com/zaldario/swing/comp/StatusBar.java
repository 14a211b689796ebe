package br.com.zaldario.swing.comp;

import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

@SuppressWarnings("serial")
public class StatusBar extends JPanel 
{
	private JLabel m_Message = new JLabel();
	/**
	 * The counter starts at zero and shows how many messages have been set since creation.
	 */
	private JLabel m_statusLabel	= new JLabel("Message [0]:");
	
	private int m_messageCount=0;
	
	public StatusBar()
	{
		super();
		// Set the statusbar panel border
		this.setBorder(new BevelBorder(BevelBorder.LOWERED));
		//Set size
		this.setPreferredSize(new Dimension(100, 16));
		//Lay out the components horizontally
		this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		//Left aligned text
		m_statusLabel.setHorizontalAlignment(SwingConstants.LEFT);
		this.add(m_statusLabel);
		//Add to the panel
		this.add(m_Message);
	}
	
	public void setMessage(String text)
	{
		// Increments before display, so the first message reads "Message [1]".
		m_statusLabel.setText("Message ["+(++m_messageCount)+"]");
		m_Message.setText(text);	
	}
}
