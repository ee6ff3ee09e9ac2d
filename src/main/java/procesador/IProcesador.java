package procesador;

import antlr.RecognitionException;
import antlr.TokenStreamException;
import antlr.collections.AST;
import antlr.debug.misc.ASTFrame;

import java.util.List;

/**
 * Procesador de un fichero de entrada: lo verifica y lo traduce a objetos de tipo T.
 */
public interface IProcesador<T> {

	AST getArbol();

	ASTFrame muestraArbol();

	List<T> traduce() throws RecognitionException, TokenStreamException;

	List<Error> verifica();
}
