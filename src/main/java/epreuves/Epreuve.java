package epreuves;

import dataaccess.MainDataModule;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Une épreuve : ses questions, tirées de la banque selon un critère ou chargées depuis une
 * épreuve enregistrée, et leurs totaux.
 */
public class Epreuve {
  private String titre;
  private int idEpreuve;
  private int module;
  private int cours;
  private int chapitre;
  private int code_createur;
  private String date_creation;
  private String date_derniere_maj;
  private int code_modificateur;
  private Connection connection;
  private Hashtable<Integer, String> typeQuestions = new Hashtable<Integer, String>();
  private Vector<Question> questions = new Vector<Question>();

  /**
   * Garde la connexion pour les requêtes de l'épreuve et charge les types de questions.
   * @param connection Connection
   * @throws SQLException
   */
  public void setTypeQuestions(Connection connection) throws SQLException {
    this.connection = connection;
    typeQuestions.clear();
    try (Statement st = connection.createStatement();
         ResultSet rs = st.executeQuery("select code, libelle from typequestion")) {
      while (rs.next()) {
        typeQuestions.put(Integer.valueOf(rs.getInt("code")), rs.getString("libelle"));
      }
    }
  }

  /**
   * Libellé d'un type de question.
   * @param code int
   * @return String
   */
  public String getTypeQuestions(int code) {
    return typeQuestions.get(Integer.valueOf(code));
  }

  /**
   * Exécute une requête select count(*) sur la base du module de données.
   * @param sql String
   * @return long le nombre compté
   * @throws SQLException
   */
  public static long getQuestionsNbCand(String sql) throws SQLException {
    Connection cnx = MainDataModule.getDataModule().getDatabase().getJdbcConnection();
    try (Statement st = cnx.createStatement(); ResultSet rs = st.executeQuery(sql)) {
      rs.next();
      return rs.getLong(1);
    }
  }

  /**
   * Les questions candidates que la requête renvoie, dans son ordre.
   * @param sql String
   * @return Vector
   * @throws SQLException
   */
  public Vector<Question> getQuestionsCand(String sql) throws SQLException {
    return lireQuestions(connection.prepareStatement(sql));
  }

  private Vector<Question> lireQuestions(PreparedStatement st) throws SQLException {
    Vector<Question> liste = new Vector<Question>();
    try (ResultSet rs = st.executeQuery()) {
      while (rs.next()) {
        liste.add(new Question(rs.getInt("code"), rs.getString("libelle"),
            rs.getString("reponse"), rs.getInt("points"), rs.getInt("duree"),
            rs.getInt("code_code_libelle_typequestion_typequestion")));
      }
    }
    finally {
      st.close();
    }
    return liste;
  }

  /**
   * Compose l'épreuve en tirant les candidates au hasard ; chacune est gardée tant que le total du
   * critère reste dans la limite.
   * @param sql String
   * @param cnx Connection
   * @param limite int
   * @param critere int 1 : durée totale, 2 : nombre de points
   * @throws SQLException
   */
  public void compose(String sql, Connection cnx, int limite, int critere) throws SQLException {
    Vector<Question> candidates = lireQuestions(cnx.prepareStatement(sql));
    Collections.shuffle(candidates);
    questions = new Vector<Question>();
    int total = 0;
    for (Question q : candidates) {
      int valeur = critere == 1 ? q.getDuree() : q.getPoints();
      if (total + valeur <= limite) {
        questions.add(q);
        total += valeur;
      }
    }
  }

  /**
   * Compose l'épreuve de nb candidates tirées au hasard, ou de toutes s'il y en a moins.
   * @param sql String
   * @param nb int
   * @throws SQLException
   */
  public void composeNb(String sql, int nb) throws SQLException {
    Vector<Question> candidates = getQuestionsCand(sql);
    Collections.shuffle(candidates);
    questions = new Vector<Question>(candidates.subList(0, Math.min(nb, candidates.size())));
  }

  /**
   * Compose l'épreuve de toutes les lignes de la requête, dans son ordre.
   * @param sql String
   * @throws SQLException
   */
  public void composeCours(String sql) throws SQLException {
    questions = getQuestionsCand(sql);
  }

  /**
   * Charge les questions enregistrées avec l'épreuve.
   * @param idEpreuve int
   * @throws SQLException
   */
  public void loadQuestions(int idEpreuve) throws SQLException {
    PreparedStatement st = connection.prepareStatement("select q.* from question q, epreuve_question eq"
        + " where eq.idquestion = q.code and eq.idepreuve = ? order by q.code");
    st.setInt(1, idEpreuve);
    questions = lireQuestions(st);
  }

  public Vector<Question> getQuestions() {
    return questions;
  }

  public int getNbQuestions() {
    return questions.size();
  }

  public int getTotalPoint() {
    int total = 0;
    for (Question q : questions) {
      total += q.getPoints();
    }
    return total;
  }

  /**
   * @return int la durée totale en minutes
   */
  public int getDuree() {
    int total = 0;
    for (Question q : questions) {
      total += q.getDuree();
    }
    return total;
  }

  /**
   * Écrit l'épreuve sur la sortie standard.
   */
  public void printEpreuve() {
    System.out.println("Epreuve : " + titre + " (module " + module + ", cours " + cours
        + ", chapitre " + chapitre + ")");
    for (Question q : questions) {
      System.out.println("  " + q.getCode() + " [" + getTypeQuestions(q.getType()) + "] "
          + q.getLibelle() + " : " + q.getPoints() + " points, " + q.getDuree() + " min");
    }
    System.out.println("Total : " + getNbQuestions() + " questions, " + getTotalPoint()
        + " points, " + getDuree() + " min");
  }

  public String getTitre() {
    return titre;
  }

  public void setTitre(String titre) {
    this.titre = titre;
  }

  public void setIdEpreuve(int idEpreuve) {
    this.idEpreuve = idEpreuve;
  }

  public void setModule(int module) {
    this.module = module;
  }

  public void setCours(int cours) {
    this.cours = cours;
  }

  public void setChapitre(int chapitre) {
    this.chapitre = chapitre;
  }

  public void setCode_createur(int code_createur) {
    this.code_createur = code_createur;
  }

  public void setDate_creation(String date_creation) {
    this.date_creation = date_creation;
  }

  public void setDate_derniere_maj(String date_derniere_maj) {
    this.date_derniere_maj = date_derniere_maj;
  }

  public void setCode_modificateur(int code_modificateur) {
    this.code_modificateur = code_modificateur;
  }
}
