/*
 * Acts as the command-line entry point. It turns the first argument into a set of action codes,
 * collects three file names when translating or testing, and then dispatches to one action. The
 * shared static lists acciones and ficheros are filled by leeParametros before main reads them,
 * and traducir or probar read ficheros by index 0 to 2. Help takes precedence over version,
 * version over translate, and translate over test; s only adds tree display to translate or test.
 */
import java.io.FileNotFoundException;
import java.util.LinkedList;
import java.util.List;

public class Principal {
	/**
	 * Action codes stored in acciones as boxed Integers; main and leeParametros only test
	 * membership with contains.
	 */
	private static final int TRADUCIR = 0;
	private static final int PROBAR = 1;
	private static final int MOSTRAR_ARBOLES = 2;
	private static final int MOSTRAR_AYUDA = 3;
	private static final int MOSTRAR_VERSION = 4;

	/**
	 * May hold duplicates, for example "-tt" adds TRADUCIR twice, which is harmless because only
	 * membership matters.
	 */
	private static List<Integer> acciones;

	private static List<String> ficheros;

	public static void main(String[] args) {

		acciones = new LinkedList<Integer>();
		ficheros = new LinkedList<String>();

		leeParametros(args);

		// The order of these checks sets precedence: "-th" prints help and exits, and "-te"
		// translates and ignores e.
		if (acciones.contains(MOSTRAR_AYUDA)) {
			imprimeAyuda();
			System.exit(0);
		} else if (acciones.contains(MOSTRAR_VERSION)) {
			imprimeVersion();
			System.exit(0);
		} else if (acciones.contains(TRADUCIR)) {
			traducir(acciones.contains(MOSTRAR_ARBOLES));
		} else if (acciones.contains(PROBAR)) {
			probar(acciones.contains(MOSTRAR_ARBOLES));
		}
	}

	private static void imprimeAyuda() {
		System.out.println("Uso:\n jrdbi [options]:");
		System.out.println("\t-t <fichero_tablas> <fichero_consultas_AR> <fichero_SQL_salida>\t\t Traducir de AR a SQL.");
		System.out.println("\t-e <fichero_tablas> <fichero_consultas_AR> <fichero_SQLite_BD>\t\t Ejecutar para probar.");
		System.out.println("\t[s]\t\t Mostrar arboles sintácticos. Junto con -t o -e. Opcional.");
		System.out.println("\t-h\t\t Mostrar ayuda.");
		System.out.println("\t-v\t\t Mostrar versión.");

	}
	
	private static void imprimeVersion() {
		System.out.println("jrdbi v0.1");
		System.out.println("Sistema de traducción de AR a SQL.");
		System.out.println("Creado para la asignatura de PL1 por AutorEjemplo (autor@correo.example).");
		System.out.println("01/2009");
	}

	/**
	 * With no arguments it prints help directly but leaves acciones empty, so main then matches no
	 * branch and simply returns.
	 */
	private static void leeParametros(String[] args) {

		if (args.length < 1) {
			imprimeAyuda();
		}
		else {
			//Primero se leen las opciones
			if (args[0].charAt(0) == '-') {
				String opciones = args[0];
				for (int i = 1; i < opciones.length(); i++) {
					switch (opciones.charAt(i)) {
					case 't':
						acciones.add(TRADUCIR);
						break;
					case 'e':
						acciones.add(PROBAR);
						break;
					case 's':
						acciones.add(MOSTRAR_ARBOLES);
						break;
					case 'h':
						acciones.add(MOSTRAR_AYUDA);
						break;
					case 'v':
						acciones.add(MOSTRAR_VERSION);
						break;
					// Any unknown letter forces help, added at most once, so "-tx" ends up showing
					// help instead of translating.
					default:
						if (!acciones.contains(MOSTRAR_AYUDA)) {
							acciones.add(MOSTRAR_AYUDA);
						}
						break;
					}
				}
			}
			
			//Ahora se leen los nombres de los ficheros si no se pide ayuda ni versión
			if (!(acciones.contains(MOSTRAR_AYUDA) || acciones.contains(MOSTRAR_VERSION))) {
				if (acciones.contains(TRADUCIR)) {
					// Needs the flag argument plus three files, so args.length must be at least 4;
					// for example "-t a b" has length 3, and help is shown instead.
					if (args.length < 4) {
						acciones.add(MOSTRAR_AYUDA);
					}
					else {
						// Copies args[1] to args[3]; any further arguments are ignored.
						for (int i = 1; (i<args.length) && (i<4); i++) {
							ficheros.add(args[i]);
						}
					}
				}
				else if (acciones.contains(PROBAR)) {
					if (args.length < 4) {
						acciones.add(MOSTRAR_AYUDA);
					}
					else {
						for (int i = 1; (i<args.length) && (i<4); i++) {
							ficheros.add(args[i]);
						}
					}
				}
			}

			// Reached, for example, when the first argument does not start with '-': no action was
			// set, so help is shown.
			if (acciones.isEmpty()) {
				acciones.add(MOSTRAR_AYUDA);
			}
		}

	}

    /**
     * ficheros holds the table file, the query file and the SQL output file, in that order. A
     * missing input file prints its message and exits with -1.
     */
    private static void traducir(boolean mostrar) {
    	Traducir trad = new Traducir(
    			ficheros.get(0),
    			ficheros.get(1));
    	try {
			trad.traducirYGrabar(ficheros.get(2), mostrar);
		} catch (FileNotFoundException e) {
			System.out.print("\tError: "+e.getMessage());
			System.exit(-1);
		}
    }

    /**
     * Same file order as traducir, except that the third name is the SQLite database that Probar
     * connects to.
     */
    private static void probar(boolean mostrar) {
    	try {
			Probar.probar(ficheros.get(0),
					ficheros.get(1),
					ficheros.get(2), mostrar);
		} catch (FileNotFoundException e) {
			System.out.print("\tError: "+e.getMessage());
			System.exit(-1);
		}
    }

}
