/*
 * Parses a table description from a stream into an ANTLR tree, then either turns that tree into
 * Tabla objects or checks it and collects problems as Error entries. The tree is built lazily:
 * traduce and verifica parse only while arbol is still null and reuse the stored tree afterwards.
 * Before either of those calls, getArbol and muestraArbol see a null tree.
 */
package procesador.tablas;

import antlr.RecognitionException;
import antlr.TokenStreamException;
import antlr.collections.AST;
import antlr.debug.misc.ASTFrame;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedList;
import java.util.List;

import procesador.Error;
import procesador.IProcesador;
import procesador.Tabla;

/**
 * Procesador de tablas.
 *
 */
public class ProcTablas implements IProcesador<Tabla> {
    private InputStream entrada;

	private String nombre;

	private AST arbol;
	
    /**
     * Opens the file here; the path itself becomes the name shown on the tree window.
     */
    public ProcTablas(String file) throws FileNotFoundException {
        this(new FileInputStream(file),file);
    }
    
    public ProcTablas(File file) throws FileNotFoundException {
        this(new FileInputStream(file),file.getName());
    }    

    /**
     * nombre is used only as the title of the window built by muestraArbol.
     */
    public ProcTablas(InputStream entrada, String nombre) {
		super();
		this.entrada = entrada;
		this.nombre = nombre;
	}
	
	private void generaArbol() throws RecognitionException, TokenStreamException {
		Analex analex = new Analex(new InputStreamReader(this.entrada));  
		Anasint anasint = new Anasint(analex);
		try {
			anasint.entrada();
		} finally {
			// Closing in finally releases the stream even when parsing throws; a failure to close
			// is ignored.
			try { entrada.close(); } catch (IOException e) { }
		}
		// Reached only when parsing returns normally, so after a parse exception arbol keeps its
		// old value.
		arbol = anasint.getAST();
	}

	@Override
	public AST getArbol() {
		return arbol;
	}

	@Override
	public ASTFrame muestraArbol() {
		ASTFrame v =  new ASTFrame(nombre, arbol);
		
		return v;
	}
	
	@Override
	public List<Tabla> traduce() throws RecognitionException, TokenStreamException {
		List<Tabla> tablas = new LinkedList<Tabla>();
		// Unlike verifica, parse exceptions here propagate to the caller.
		if(arbol==null)
  			generaArbol();
  		Traductor traductor = new Traductor();
  		traductor.tablas(arbol);
  		tablas = traductor.getTablas();
  		return tablas;
	}

	@Override
	public List<Error> verifica() {
		List<Error> res = new LinkedList<Error>();
		if(arbol==null)
  			try {
  				generaArbol();
			} catch (RecognitionException e) {
				// Parse errors carry a source position; token-stream errors have none, so -1, -1
				// marks an unknown position.
				res.add(new Error(e.getLine(), e.getColumn(), e.getMessage()));
			} catch (TokenStreamException e) {
				res.add(new Error(-1, -1, e.getMessage()));
			}
		// An exception thrown by the evaluator becomes one more Error, so an empty list means
		// neither step threw.
		Evaluador evaluador = new Evaluador();
		try {
  		    evaluador.tablas(arbol);
			} catch (RecognitionException e) {
				res.add(new Error(e.getLine(), e.getColumn(), e.getMessage()));
			}
  		return res;
	}
}
