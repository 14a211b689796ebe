/*
 * Displays a list of DBase shapes on a white Swing panel and turns mouse input into selection,
 * click, double-click, drag and drop calls on them. Pointer positions are divided by the scale
 * factors before use. find returns the shapes under the pointer in list order, and paintComponent
 * sorts that list into drawing order, so the last hit is the topmost shape. A press selects and
 * records the drag origin, motion past minMove starts and updates a drag of the selected draggable
 * shapes, and the release ends it and delivers drops. Clicks on empty space go to the canvas's own
 * overridable handlers.
 */
package br.com.zaldario.swing.j2d;

import br.com.zaldario.swing.general.DoubleClickListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

@SuppressWarnings("serial")
public class Canvas extends JPanel 
{
	/**
	 * Snap step for drag offsets: both offsets are truncated toward zero to a multiple of it, e.g.
	 * with 10 a move of 27 becomes 20 and -27 becomes -20.
	 */
	protected int grid = 1;
	/**
	 * A drag starts only once a snapped offset exceeds this in either axis, so with grid 1 a
	 * 3-pixel wobble is still treated as a click.
	 */
	protected int minMove = 3;
  
    /**
     * Screen coordinates are divided by these, so with sx 2.0 a press at x 100 reaches the shapes
     * as x 50.
     */
    private double sx = 1.0;
    private double sy = 1.0;

    private ArrayList<DBase> m_List = new ArrayList<DBase>();
    
    /**
     * Scaled pointer position at the last press; drag offsets are measured from it, not from the
     * previous motion event.
     */
    private int xStartDrag;
    private int yStartDrag;
	  
    public void add(DBase o) 
	{
		// setCanvas reports false when the shape already belongs to this canvas, so adding it
		// twice leaves a single entry.
		if (o.setCanvas(this)) 
		{
			m_List.add(o);
	    }
	}
	  
	  public void remove(DBase o)
	  {
	      m_List.remove(o);
	  }
	  
	  public void clear() 
	  {
	      m_List.clear();
	  }
	  
	  private void unselectSelected() 
	  {
		for (DBase d : m_List) 
		{
	      if (d.isSelected()) 
	      {
	    	  d.setSelected(false, 0, 0);
	      }
	    }
	  }
	  
	  /**
	   * Set by the first motion past minMove and cleared on release; it decides whether the
	   * release ends a drag and delivers drops.
	   */
	  private boolean m_DragStarted = false;
	  // Orders by z-index, with selected objects always after unselected ones (drawn on top)
	  private Comparator<DBase> comparator = new Comparator<DBase>() 
	  {
	    public int compare(DBase o1, DBase o2) 
	    {
	    	if (!o1.isSelected() && !o2.isSelected()) {
	    		if (o1.zIndex() == o2.zIndex()) return 0;
	    		if (o1.zIndex() > o2.zIndex()) return 1;
	    		return -1;
	    	}
	    	if (o1.isSelected() && o2.isSelected()) {
	    		if (o1.zIndex() == o2.zIndex()) return 0;
	    		if (o1.zIndex() > o2.zIndex()) return 1;
	    		return -1;
	    	}
	    	if (o1.isSelected()) return 1;
	    	return -1;
	    }
	  };
	    
	  protected Canvas()
	  {
	    setBackground(Color.WHITE);
	    
	    addMouseListener(new DoubleClickListener() 
	    {
	      public void onDoubleClick(MouseEvent e) 
	      {
	        // The topmost hit takes the double click; on empty space the canvas handler gets it
	        // and no repaint is requested.
	        List<DBase> list = find(e);
	        int x = (int) (e.getX() / sx);
	        int y = (int) (e.getY() / sy);
	        if (list.size() == 0) 
	        {
	          Canvas.this.onDoubleClick(x, y);
	          return;
	        }
	        DBase o = list.get(list.size() - 1);
	        o.onDoubleClick(x, y);
	        repaint();
	      }
	      
	      public void mouseClicked(MouseEvent e) 
	      {
	    	  super.mouseClicked(e);
	          List<DBase> list = find(e);
	          int x = (int) (e.getX() / sx);
	          int y = (int) (e.getY() / sy);
	          
	          if (list.size() == 0) 
	          {
	            if (SwingUtilities.isLeftMouseButton(e)) Canvas.this.onClick(x, y);
	            if (SwingUtilities.isRightMouseButton(e)) Canvas.this.onRightClick(x, y);
	            return;
	          }
	          
	          DBase o = list.get(list.size() - 1);
	          if (SwingUtilities.isLeftMouseButton(e)) o.onClick(x, y);
	       	  if (SwingUtilities.isRightMouseButton(e)) o.onRightClick(x, y);
	       	  repaint();
	      }
	      
	      public void mouseEntered(MouseEvent e) { }
	      public void mouseExited(MouseEvent e) { }
	      public void mousePressed(MouseEvent e) 
	      {
	    	  boolean repaint = false;
	    	  
	    	  // Without Ctrl a press starts a fresh selection of only the topmost hit; with Ctrl
	    	  // it toggles every shape under the pointer.
	    	  if (!e.isControlDown()) 
	    	  {
	    		  unselectSelected();
	    		  repaint = true;
	    	  }
	    	  List<DBase> list = find(e);
	    	  if (list.size() > 0) repaint = true;
	    	  int x = (int) (e.getX() / sx);
	    	  int y = (int) (e.getY() / sy);
	    	  
	    	  if (e.isControlDown()) 
	    	  {
	    		  for (DBase d : list) {
	    			  d.setSelected(!d.isSelected(), x, y);
	    		  }
	    	  }
	    	  else 
	    	  {
	    		  if (list.size() > 0) 
	    		  {
		    		  DBase o = list.get(list.size() - 1);
	    	          o.setSelected(true, x, y);
	    		  }
	    	  }
	    	  // Stored on every press, even on empty space, so the next drag measures from here.
	    	  xStartDrag = x;
	    	  yStartDrag = y;
	    	  if (repaint) repaint();
	    	}	      
	      
	    	@SuppressWarnings("unchecked")
	    	public void mouseReleased(MouseEvent e) {
		        int x = (int) (e.getX() / sx);
		        int y = (int) (e.getY() / sy);
		        
		        int dx = x - xStartDrag;
		        int dy = y - yStartDrag;
		        
		        dx = (dx / grid) * grid;
		        dy = (dy / grid) * grid;
		        
		        if (m_DragStarted) 
		        {
		          m_DragStarted = false;
		          
		          for (DBase d : m_List) { 
		            if (d.m_dragable && d.isSelected()) d.onDragEnd(dx, dy);
		          }
		          
		          // The drop target is the topmost unselected shape under the pointer, falling
		          // back to the topmost shape there when every hit is selected; with no hit the
		          // canvas itself receives each drop.
		          List<DBase> list = find(e);
		          DBase o = null;
		          for (int i = list.size() - 1; i > -1; i--) 
		          {
		        	  if (!list.get(i).isSelected()) 
		        	  {
		        		  o = list.get(i);
		        		  break;
		        	  }
		          }
		          	
		          if (o == null && list.size() > 0) o = list.get(list.size() - 1);
		          
		          // Iterating a copy lets onDrop handlers add or remove shapes without disturbing
		          // this loop.
		          List<DBase> currentList = (List<DBase>) m_List.clone();
		          if (o != null) 
		          {
		        	  for (DBase d : currentList) 
		        	  {
		        		  if (d.m_dragable && d.isSelected()) o.onDrop(d);
		        	  }
		          }
		          else 
		          {
		        	  for (DBase d : currentList) 
		        	  {
		        		  if (d.m_dragable && d.isSelected()) Canvas.this.onDrop(d);
		        	  }
		          }
		        }
		        // Unless Ctrl is held, every release clears the selection, including after a plain
		        // click.
		        if (!e.isControlDown()) unselectSelected();
		        repaint();
	    	}
	    }
	    );
	    addMouseMotionListener(new MouseMotionListener()
	    {
	    	// Drags reuse the move handler, which returns unless the left button is reported down,
	    	// so moves with no button pressed do nothing.
	    	public void mouseDragged(MouseEvent e) { mouseMoved(e); }
	    	public void mouseMoved(MouseEvent e) 
	    	{
		        if (!SwingUtilities.isLeftMouseButton(e)) 
		        {
		        	return;
		        }
		        
		        int x = (int) (e.getX() / sx);
		        int y = (int) (e.getY() / sy);
		        int dx = x - xStartDrag;
		        int dy = y - yStartDrag;
		        	    	
		        dx = (dx / grid) * grid;
		        dy = (dy / grid) * grid;
		        // The flag blocks this branch until release, so each selected draggable shape gets
		        // onDragStart once per drag; with none selected the flag stays false and no drag
		        // begins.
		        if ((Math.abs(dx) > minMove || Math.abs(dy) > minMove) && !m_DragStarted) 
		        {
		          for (DBase d : m_List) 
		          {
		        	if (d.m_dragable && d.isSelected())
		            {
		                d.onDragStart();
		                m_DragStarted = true;
		            }
		          }
		        }
		        
		        if (m_DragStarted) 
		        {	
		          for (DBase d : m_List) 
		          {
		            // The offset passed is the total since the press, not the change since the
		            // last event.
		            if (d.m_dragable && d.isSelected()) d.onDrag(dx, dy);
		          }
		        }
		        repaint();
	    	}
	    }
	    );
	  }
	  
	  
	  
	  List<DBase> find(MouseEvent e) 
	  {
	    List<DBase> ret = new ArrayList<DBase>();
	    int x = (int) (e.getX() / sx);
	    int y = (int) (e.getY() / sy);
	    for (DBase o : m_List) 
	    {
	      if (o.intercept(x, y)) ret.add(o);
	    }
	    return ret;
	  }
	
	  public void paintComponent(Graphics g) 
	  {
		int width = 0;
		int height = 0;
	    for (DBase o : m_List) 
	    {
	      width = Math.max(width, o.getMaxX());
	      height = Math.max(height, o.getMaxY());
	    }
	    // The preferred size follows the furthest right and bottom edges of all shapes, never
	    // below 0; the parent is revalidated only when it changes.
	    Dimension old = getPreferredSize();
	    if (width != old.getWidth() || height != old.getHeight()) 
	    {
	      setPreferredSize(new Dimension(width, height));
	      getParent().revalidate();
	    }
	    super.paintComponent(g);
	    Graphics2D g2d = (Graphics2D) g;
	    
	    // Sorting in place also reorders the list that find walks, which is what makes its last
	    // hit the topmost drawn shape.
	    Collections.sort(m_List, comparator);
	    for (DBase o : m_List) 
	    {
	    	o.draw(g2d);
	    }
	  }
	
	  public void onDoubleClick(int x, int y) {}
	
	  public void onClick(int x, int y) {}
	
	  public void onRightClick(int x, int y) {}
	
	  public void onDrop(DBase obj) {}
	
	  /**
	   * Only stores the factors used to map pointer coordinates; it requests no repaint.
	   */
	  public void scale(double sx, double sy)
	  {
	    this.sx = sx;
	    this.sy = sy;
	  }
	  
}
