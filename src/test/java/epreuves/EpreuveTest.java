package epreuves;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dataaccess.MainDataModule;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The composition rules, with Epreuve called as the frames call it. */
class EpreuveTest {
  private static final String MODULE = "select * from question where   IDMODULE = 1 and "
      + "code_code_libelle_typequestion_typequestion<30";

  private final Connection cnx = MainDataModule.getDataModule().getDatabase().getJdbcConnection();

  private Epreuve epreuve() throws Exception {
    Epreuve e = new Epreuve();
    e.setTypeQuestions(cnx);
    return e;
  }

  private static List<Integer> codes(List<Question> questions) {
    List<Integer> codes = new ArrayList<Integer>();
    for (Question q : questions) {
      codes.add(q.getCode());
    }
    return codes;
  }

  @Test
  void parDureeEtParPointsChaqueCandidateEstGardeeTantQueLaLimiteTient() throws Exception {
    Epreuve e = epreuve();
    List<Question> candidates = e.getQuestionsCand(MODULE);
    for (int critere = 1; critere <= 2; critere++) {
      for (int essai = 0; essai < 20; essai++) {
        e.compose(MODULE, cnx, 6, critere);
        int total = critere == 1 ? e.getDuree() : e.getTotalPoint();
        assertTrue(total <= 6, "total " + total);
        assertTrue(codes(candidates).containsAll(codes(e.getQuestions())));
        for (Question q : candidates) {
          if (!codes(e.getQuestions()).contains(q.getCode())) {
            assertTrue(total + (critere == 1 ? q.getDuree() : q.getPoints()) > 6);
          }
        }
      }
    }
  }

  @Test
  void parNombreDeQuestions() throws Exception {
    Epreuve e = epreuve();
    e.composeNb(MODULE, 3);
    assertEquals(3, e.getNbQuestions());
    assertEquals(3, codes(e.getQuestions()).stream().distinct().count());
    assertTrue(codes(e.getQuestionsCand(MODULE)).containsAll(codes(e.getQuestions())));
    e.composeNb(MODULE, 50);
    assertEquals(7, e.getNbQuestions());
    assertEquals(7, Epreuve.getQuestionsNbCand(MODULE.replace("*", "count(*)")));
  }

  @Test
  void unCoursGardeLOrdreEtUneEpreuveEnregistreeRemplaceLesQuestions() throws Exception {
    Epreuve e = epreuve();
    e.composeCours("select * from question where IDMODULE = 1 and "
        + "code_code_libelle_typequestion_typequestion>=30 order by CODE desc");
    assertEquals(List.of(11, 10, 9), codes(e.getQuestions()));
    e.loadQuestions(1);
    assertEquals(List.of(1, 2, 4), codes(e.getQuestions()));
    assertEquals(5, e.getTotalPoint());
    assertEquals(6, e.getDuree());
    assertEquals("Question ouverte", e.getTypeQuestions(1));
  }
}
