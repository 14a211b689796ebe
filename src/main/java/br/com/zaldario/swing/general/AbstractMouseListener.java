package br.com.zaldario.swing.general;

import java.awt.event.MouseAdapter;

/**
 * A MouseListener whose methods all do nothing; subclasses override only what they need.
 */
public abstract class AbstractMouseListener extends MouseAdapter
{
}
