// Stand-in for Borland JBCL's VerticalFlowLayout: its components at their preferred size, top to
// bottom, aligned left, centre or right as FlowLayout's constants say.
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.LayoutManager;

public class VerticalFlowLayout implements LayoutManager {
  private static final int GAP = 5;
  private int alignment = FlowLayout.LEFT;

  public void setAlignment(int alignment) {
    this.alignment = alignment;
  }

  public void addLayoutComponent(String name, Component component) {
  }

  public void removeLayoutComponent(Component component) {
  }

  public Dimension preferredLayoutSize(Container parent) {
    Insets insets = parent.getInsets();
    Dimension size = new Dimension(0, GAP);
    for (Component component : parent.getComponents()) {
      if (component.isVisible()) {
        Dimension d = component.getPreferredSize();
        size.width = Math.max(size.width, d.width);
        size.height += d.height + GAP;
      }
    }
    return new Dimension(size.width + insets.left + insets.right + 2 * GAP,
        size.height + insets.top + insets.bottom);
  }

  public Dimension minimumLayoutSize(Container parent) {
    return preferredLayoutSize(parent);
  }

  public void layoutContainer(Container parent) {
    Insets insets = parent.getInsets();
    int width = parent.getWidth() - insets.left - insets.right;
    int y = insets.top + GAP;
    for (Component component : parent.getComponents()) {
      if (component.isVisible()) {
        Dimension d = component.getPreferredSize();
        int x = insets.left;
        if (alignment == FlowLayout.CENTER) {
          x += (width - d.width) / 2;
        }
        else if (alignment == FlowLayout.RIGHT) {
          x += width - d.width;
        }
        component.setBounds(x, y, d.width, d.height);
        y += d.height + GAP;
      }
    }
  }
}
