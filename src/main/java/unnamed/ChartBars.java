package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Collections;
import java.util.List;

import javax.swing.JPanel;

/**
 * Bars of a statistics card: one horizontal bar per label, as long as its share of the largest
 * count, with the count after it.
 */
final class ChartBars extends JPanel {
   private final List<String> labels;
   private final List<Integer> counts;

   ChartBars(List<String> labels, List<Integer> counts) {
      this.labels = labels;
      this.counts = counts;
      setBackground(Color.WHITE);
   }

   @Override
   protected final void paintComponent(Graphics g) {
      super.paintComponent(g);
      if (counts.isEmpty()) {
         g.setColor(Color.GRAY);
         g.drawString("No entries", 10, 20);
         return;
      }
      int max = Collections.max(counts).intValue();
      int rowHeight = Math.max(4, Math.min(18, (getHeight() - 4) / counts.size()));
      int labelWidth = Math.min(getWidth() / 3, 180);
      int barSpace = Math.max(1, getWidth() - labelWidth - 70);
      for (int i = 0; i < counts.size(); i++) {
         int y = 2 + i * rowHeight;
         int count = counts.get(i).intValue();
         int length = max == 0 ? 0 : (int) ((long) barSpace * count / max);
         g.setColor(GuiUtils.accentColor);
         g.fillRect(labelWidth, y + 1, length, rowHeight - 2);
         // labels only where a row is tall enough to read
         if (rowHeight >= 10) {
            g.setColor(Color.DARK_GRAY);
            g.drawString(labels.get(i), 4, y + rowHeight - 4);
            g.drawString(String.valueOf(count), labelWidth + length + 4, y + rowHeight - 4);
         }
      }
   }
}
