/*
 * Token type numbers for a tree walker, identical in value to TraductorTokenTypes.
 */
package procesador.tablas;

public interface RecorredorHuecoTokenTypes {
	int EOF = 1;
	int NULL_TREE_LOOKAHEAD = 3;
	int TABLAS = 4;
	int CAMPOS = 5;
	int CAMPO = 6;
	int REGISTROS = 7;
	int REGISTRO = 8;
	int PRIMARYKEY = 9;
	int IDENT = 11;
	int SALTO_LINEA = 15;
	int CHAR = 18;
	int NUMERIC = 19;
	int CADENA = 20;
	int NUMERO = 21;
}
