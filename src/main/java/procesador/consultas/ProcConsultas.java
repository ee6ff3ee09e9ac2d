package procesador.consultas;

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

import procesador.Consulta;
import procesador.Error;
import procesador.IProcesador;
import procesador.Tabla;

/**
 * Verifica y traduce las consultas. La entrada es una lista de consultas.
 *
 */
public class ProcConsultas implements IProcesador<Consulta> {

    private InputStream entrada;
    private String nombre;
    private AST arbol;
    private List<Tabla> tablas;

    public ProcConsultas(String file, List<Tabla> tablas) throws FileNotFoundException {
        this(new FileInputStream(file), file, tablas);
    }

    public ProcConsultas(File file, List<Tabla> tablas) throws FileNotFoundException {
        this(new FileInputStream(file), file.getName(), tablas);
    }

    /**
     * The stream is read at most once, by the first call that builds the tree.
     */
    public ProcConsultas(InputStream entrada, String nombre, List<Tabla> tablas) {
        this.entrada = entrada;
        this.nombre = nombre;
        this.tablas = tablas;
    }

    // se genera el árbol sintáctico a partir de la entrada.
    private void generaArbol() throws RecognitionException, TokenStreamException {
        // The built tree is kept in arbol, and later calls reuse it rather than reading the
        // consumed stream again.
        Analex analex = new Analex(new InputStreamReader(entrada));
        Anasint2 anasint = new Anasint2(analex);
        try {
            anasint.entrada();
        } finally {
            try { entrada.close(); } catch (IOException e) { }
        }
        arbol = anasint.getAST();
    }

    /**
     * Obtiene el árbol sintáctico de la consulta. Puede ser nulo si aún no se ha verificado ó traducido la expresión.
     *
     * @return árbol sintáctico de la expresión.
     */
    @Override
    public AST getArbol() {
        return arbol;
    }

    /**
     * Crea un ventana con el árbol sintáctico de las consultas.
     *
     * @return ASTFrame Árbol sintáctico.
     */
    @Override
    public ASTFrame muestraArbol() {

        // If neither traduce nor verifica has run yet, arbol is still null when the frame is
        // built.
        ASTFrame frame = new ASTFrame(nombre, arbol);
        return frame;
    }

    /**
     * Traduce el árbol sintáctico a una lista de los objetos Consulta.
     *
     * @return lista de las consultas en forma de objetos.
     */
    @Override
    public List<Consulta> traduce() throws RecognitionException, TokenStreamException {
        // The tree is built only when it does not exist yet, so traduce and verifica can be called
        // in either order.
        if (arbol == null) {
            generaArbol();
        }
        List<Consulta> consultas = new LinkedList<Consulta>();
        // se obtiene la lista de las consultas traducidas a objetos.
        Traductor traductor = new Traductor(tablas);
        traductor.consultas(arbol);
        consultas = traductor.getConsultas();
        return consultas;
    }

    /**
     * Verifica la sintaxis de las consultas.
     *
     * @return lista con los errores
     */
    @Override
    public List<Error> verifica() {
        List<Error> res = new LinkedList<Error>();
        // se verifica el árbol
        if (arbol == null) {
            try {
                generaArbol();
            } catch (RecognitionException e) {
                // Recognition errors carry a line and column, which are kept in the result.
                res.add(new Error(e.getLine(), e.getColumn(), e.getMessage()));
            } catch (TokenStreamException e) {
                // Token stream errors give no position, so -1, -1 marks the location as unknown.
                res.add(new Error(-1, -1, e.getMessage()));
            }
        }
        // The tree check runs even after a parse error was recorded above, and its result joins
        // the same list.
        Evaluador evaluador = new Evaluador();
        try {
            evaluador.consultas(arbol);
        } catch (RecognitionException e) {
            res.add(new Error(e.getLine(), e.getColumn(), e.getMessage()));
        }

        return res;
    }
}
