package epreuves;

/**
 * Une question de la banque : son texte, la réponse attendue, ses points, sa durée en minutes et
 * son type.
 */
public class Question {
  private int code;
  private String libelle;
  private String reponse;
  private int points;
  private int duree;
  private int type;

  public Question(int code, String libelle, String reponse, int points, int duree, int type) {
    this.code = code;
    this.libelle = libelle;
    this.reponse = reponse;
    this.points = points;
    this.duree = duree;
    this.type = type;
  }

  public int getCode() {
    return code;
  }

  public String getLibelle() {
    return libelle;
  }

  public String getReponse() {
    return reponse;
  }

  public int getPoints() {
    return points;
  }

  public int getDuree() {
    return duree;
  }

  public int getType() {
    return type;
  }
}
