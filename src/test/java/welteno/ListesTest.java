package welteno;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** FrameEpreuve and FrameQuestion, each as its main starts it. */
class ListesTest {
  @AfterEach
  void fermer() throws Exception {
    Ui.closeAll();
  }

  @Test
  void frameEpreuveGenereEtMontreLesTotaux() throws Exception {
    FrameEpreuve f = new FrameEpreuve("select * from question");
    Ui.edt(() -> {
      f.setSize(400, 400);
      f.show();
      f.jButton4.doClick();
    });
    assertEquals(11, f.gridControl1.getRowCount());
    assertEquals("11", f.jtxtNbQuest.getText());
    assertEquals("16", f.jtxtNbPoints.getText());
    assertEquals("35", f.jtxtDuree.getText());
  }

  @Test
  void frameQuestionListeLaTableQuestion() throws Exception {
    FrameQuestion f = new FrameQuestion("select * from question");
    Ui.edt(() -> {
      f.setSize(400, 400);
      f.show();
    });
    assertEquals(11, f.jdbTable1.getRowCount());
    assertEquals(9, f.jdbTable1.getColumnCount());
  }
}
