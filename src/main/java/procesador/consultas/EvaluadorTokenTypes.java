/*
 * Named token-type codes that Evaluador takes in by implementing this interface; codes 8, 14, 15,
 * 18 and 22 to 31 have no name here.
 */
package procesador.consultas;

public interface EvaluadorTokenTypes {

    int EOF = 1;
    int NULL_TREE_LOOKAHEAD = 3;
    int CONSULTAS = 4;
    int CAMPOS = 5;
    int IDENT = 6;
    int ASIGN = 7;
    int UNION = 9;
    int DIFFERENCE = 10;
    int NJOIN = 11;
    int INTERSECT = 12;
    int PRODUCT = 13;
    int SELECT = 16;
    int PROJECT = 17;
    int OR = 19;
    int AND = 20;
    int NOT = 21;
    int NUMERO = 32;
    int CADENA = 33;
}
