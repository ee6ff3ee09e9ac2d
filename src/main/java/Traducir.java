/*
 * Drives both parsers in a fixed order and keeps their results in fields for the getters and for
 * grabar. traducir runs ProcTablas on the table file, then ProcConsultas on the query file using
 * the translated tables. Any verification error or parser exception ends the process with
 * System.exit, so a normal return means both lists are filled. traducirYGrabar adds writing the
 * combined SQL script to a file, and Probar reads the lists through the getters.
 */
import antlr.RecognitionException;
import antlr.TokenStreamException;
import antlr.debug.misc.ASTFrame;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import procesador.Consulta;
import procesador.Tabla;
import procesador.consultas.ProcConsultas;
import procesador.tablas.ProcTablas;

public class Traducir {
	
	private String fileTablas;
	private String fileConsultas;
	private ProcTablas procTablas;
	private ProcConsultas procConsultas;
	
	private List<Tabla> tablas;
	private List<Consulta> consultas;
	/**
	 * Collects errors from both verification stages; nothing in the class clears it.
	 */
	private List<procesador.Error> errors;

	public Traducir(String fileTablas, String fileConsultas) {
		this.fileTablas = fileTablas;
		this.fileConsultas = fileConsultas;
		errors = new LinkedList<procesador.Error>();
	}

	//Lee los ficheros, comprueba, traduce y graba el resultado en fichero
    public void traducirYGrabar(String fichSalida, boolean mostrarArboles) throws FileNotFoundException {
    	traducir(mostrarArboles);
		// Write failures are only reported, while a FileNotFoundException from traducir propagates
		// to the caller.
		try {
			grabar(fichSalida);
		} catch (IOException e) {
			System.out.println("\tError: Fallo al crear el fichero "+fichSalida);
		}
    }

    //Lee los ficheros, comprueba y traduce
    public void traducir(boolean mostrarArboles) throws FileNotFoundException {
        procTablas = new ProcTablas(fileTablas);
        errors.addAll(procTablas.verifica());
        // Verification errors exit with 0 after listing each as line, column and description;
        // translation exceptions below exit with -1 instead.
        if (errors.size() > 0) {
			System.out.println("Se han encontrado fallos al verificar el fichero de tablas:");
			Iterator<procesador.Error> it = errors.iterator();
			while (it.hasNext()) {
				procesador.Error error = it.next();
				System.out.println("\tError ("+error.getLine()+", " +error.getCol()+": "+error.getDescripcion());
			}
        	System.exit(0);
        }
        // The tree window opens after verification succeeds and before translation.
        if (mostrarArboles) {
			new ASTFrame(fileTablas, procTablas.getArbol()).show();
		}
        try {
			tablas = procTablas.traduce();
		} catch (RecognitionException e) {
			System.out.println("\tError ("+e.getLine()+", " +e.getColumn()+": "+e.getMessage());
			System.exit(-1);
		} catch (TokenStreamException e) {
			System.out.println("\tError (-1, -1): "+e.getMessage());
			System.exit(-1);
		}

        // Queries are checked against the tables just translated, so this must come after the
        // table stage.
        procConsultas = new ProcConsultas(fileConsultas, tablas);
        errors.addAll(procConsultas.verifica());
        // errors was empty before this addAll, since any table error would already have exited, so
        // a non-zero size here means query errors only.
        if (errors.size() > 0) {
			System.out.println("Se han encontrado fallos al verificar el fichero de consultas:");
			Iterator<procesador.Error> it = errors.iterator();
			while (it.hasNext()) {
				procesador.Error error = it.next();
				System.out.println("\tError ("+error.getLine()+", " +error.getCol()+": "+error.getDescripcion());
			}
        	System.exit(0);
		}
		if (mostrarArboles) {
			new ASTFrame(fileConsultas, procConsultas.getArbol()).show();
		}
        try {
			consultas = procConsultas.traduce();
		} catch (RecognitionException e) {
			System.out.println("\tError ("+e.getLine()+", " +e.getColumn()+": "+e.getMessage());
			System.exit(-1);
		} catch (TokenStreamException e) {
			System.out.println("\tError (-1, -1): "+e.getMessage());
			System.exit(-1);
		}
		
		// Reached only when both stages verified and translated without error.
		System.out.println("\t"+tablas.size()+" tablas y "+consultas.size()+" consultas traducidas.");
    }

    //Escribe en fichero el SQL de las tablas y consultas ya procesadas
    private void grabar(String dirFile) throws IOException {
		// Writes only when the file is writable or can be newly created; an existing file that
		// cannot be written makes createNewFile return false, so nothing is written or printed.
		// The output is a header with the date and both input paths, then each table's name, SQL
		// and record statements, then each query's name and SQL, each statement ending with ';'.
		File file = new File(dirFile);
		
		if (file.canWrite() || file.createNewFile()) {
			// FileWriter(File) replaces any existing content of the file.
			FileWriter fw = new FileWriter(file);
			try {
				Date fecha = GregorianCalendar.getInstance().getTime();
				fw.write("/* ************************************************** */\n");
				fw.write("/* Creado el día "+fecha.toString()+"        */\n");
				fw.write("/* Fichero entrada tablas:\n" +fileTablas+
						"\nFichero entrada consultas:\n"+fileConsultas+"\n*/");
				fw.write("/* ************************************************* */\n");
				Iterator<Tabla> itT = tablas.iterator();
				while (itT.hasNext()) {
					Tabla tabla = itT.next();
					fw.write("/*"+tabla.getNombre()+"*/\n");
					fw.write(tabla.generarSQL()+";\n");
					Iterator<String> registros = tabla.generarSQLRegistros().iterator();
					while (registros.hasNext()) {
						fw.write(registros.next()+";\n");
					}
					fw.write("\n\n\n");
				}
				Iterator<Consulta> itC = consultas.iterator();
				while (itC.hasNext()) {
					Consulta consulta = itC.next();
					fw.write("/*"+consulta.getNombre()+"*/\n");
					fw.write(consulta.getSQL()+";");
					fw.write("\n\n");
				}
			} finally {
				fw.close();
			}
			System.out.println("\tFichero "+dirFile+" creado con éxito.");
		}
    }
    
    /**
     * Null until traducir has completed; the same holds for getConsultas.
     */
    public List<Tabla> getTablas() {
        return tablas;
    }

    public List<Consulta> getConsultas() {
        return consultas;
    }
    
    public List<procesador.Error> getErrors() {
        return errors;
    }
}
