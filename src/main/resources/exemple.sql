-- Données d'exemple : deux modules, leurs cours et chapitres, des questions et une épreuve enregistrée.
runscript from 'classpath:schema.sql';
merge into module key(code) values (1, 'Informatique'), (2, 'Mathématiques');
merge into cours key(code) values (1, 'Java', 1), (2, 'Bases de données', 1), (3, 'Algèbre', 2);
merge into chapitre key(code) values (1, 'Syntaxe', 1), (2, 'Objets', 1), (3, 'SQL', 2), (4, 'Equations', 3);
merge into typequestion key(code) values (1, 'Question ouverte'), (2, 'Vrai ou faux'), (30, 'Séquence de cours');
merge into question key(code) values
 (1, 'Mot-clé qui déclare une classe ?', 'class', 2, 2, 1, 1, 1, 1),
 (2, 'Type primitif des entiers sur 32 bits ?', 'int', 1, 1, 1, 1, 1, 1),
 (3, 'Le point-virgule termine une instruction (vrai/faux) ?', 'vrai', 1, 1, 1, 1, 1, 2),
 (4, 'Mot-clé qui crée un objet ?', 'new', 2, 3, 1, 1, 2, 1),
 (5, 'Une classe peut hériter de deux classes (vrai/faux) ?', 'faux', 3, 2, 1, 1, 2, 2),
 (6, 'Ordre SQL qui lit des lignes ?', 'select', 2, 2, 1, 2, 3, 1),
 (7, 'Clause qui filtre les lignes ?', 'where', 3, 4, 1, 2, 3, 1),
 (8, 'Combien vaut x si 2x = 6 ?', '3', 2, 5, 2, 3, 4, 1),
 (9, 'Une classe regroupe des attributs et des méthodes.', 'compris', 0, 5, 1, 1, 2, 30),
 (10, 'Un objet est une instance de classe.', 'compris', 0, 5, 1, 1, 2, 30),
 (11, 'Une table contient des lignes et des colonnes.', 'compris', 0, 5, 1, 2, 3, 30);
merge into epreuve key(code) values (1, 'Epreuve Java', 1, 1, 1, 1, '2026/01/15', '2026/01/15', 1);
merge into epreuve_question key(idepreuve, idquestion) values (1, 1), (1, 2), (1, 4);
