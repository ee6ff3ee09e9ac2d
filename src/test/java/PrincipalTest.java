/*
 * Runs Principal in a child JVM for each case and returns its merged output, keeping the exit code
 * in salida. The cases use the example files or small files written to the temporary folder. They
 * cover translation with -t into a script that SQLite runs, execution with -e, and text with
 * accents and negative numbers. They also cover error messages with line and column, and the
 * handling of options.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs Principal in its own JVM, as a user does, because it ends with System.exit.
 */
public class PrincipalTest {

	/**
	 * These paths are relative to the working directory, so the tests must be run from the project
	 * root.
	 */
	private static final String TABLAS = "ejemplos/Tablas.rdb";
	private static final String CONSULTAS = "ejemplos/EjercicioWindrdbi.txt";

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	/**
	 * The exit code of the most recent ejecuta call, stored only after waitFor returns.
	 */
	private int salida;

	private String ejecuta(String... args) throws Exception {
		// The child uses the same java binary and class path as the test, so it can load Principal
		// and the SQLite driver. file.encoding is set to UTF-8 so that accented output can be
		// decoded as UTF-8 below.
		List<String> orden = new ArrayList<String>(Arrays.asList(
				System.getProperty("java.home") + "/bin/java", "-Dfile.encoding=UTF-8",
				"-cp", System.getProperty("java.class.path"), "Principal"));
		orden.addAll(Arrays.asList(args));
		// stderr is merged into stdout, so error messages are part of the returned text.
		Process proceso = new ProcessBuilder(orden).redirectErrorStream(true).start();
		// All output is read before waitFor. Otherwise a child that fills the pipe buffer could
		// block and never exit.
		String texto = new String(proceso.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		salida = proceso.waitFor();
		return texto;
	}

	private String fichero(String nombre, String texto) throws Exception {
		File f = carpeta.newFile(nombre);
		Files.write(f.toPath(), texto.getBytes(StandardCharsets.UTF_8));
		return f.getPath();
	}

	@Test
	public void traduceUnScriptQueSQLiteEjecuta() throws Exception {
		String sql = new File(carpeta.getRoot(), "salida.sql").getPath();
		String texto = ejecuta("-t", TABLAS, CONSULTAS, sql);
		assertTrue(texto, texto.contains("3 tablas y 9 consultas traducidas."));
		String script = new String(Files.readAllBytes(new File(sql).toPath()), StandardCharsets.UTF_8);
		// A fresh database file is used, so the script's CREATE TABLE statements do not clash with
		// existing tables.
		Connection conn = DriverManager.getConnection("jdbc:sqlite:" + carpeta.getRoot() + "/t.db");
		Statement stat = conn.createStatement();
		int sentencias = 0;
		// Statements are split on a semicolon followed by a newline; blank pieces, such as the one
		// after the last statement, are skipped.
		for (String sentencia : script.split(";\n")) {
			if (!sentencia.isBlank()) {
				stat.execute(sentencia);
				sentencias++;
			}
		}
		conn.close();
		// 3 table definitions plus 10 record inserts plus 9 query statements make 22.
		assertEquals(3 + 10 + 9, sentencias);
	}

	@Test
	public void ejecutaTablasYConsultasEnSQLite() throws Exception {
		String texto = ejecuta("-e", TABLAS, CONSULTAS, new File(carpeta.getRoot(), "p.db").getPath());
		assertFalse(texto, texto.contains("FALLO"));
		// The whole number 2 from the file prints as 2.0, and the quote inside the name is
		// doubled.
		assertTrue(texto, texto.contains("INSERT INTO empleados VALUES (2.0, 'Pedro O''Neil', 24500.5, 20.0) --> OK"));
		assertTrue(texto, texto.contains("\tnombre, ciudad\n\t----"));
		assertTrue(texto, texto.contains("\tLuisa Gil, Madrid\n"));
		assertTrue(texto, texto.contains("Han sido añadidas 3 tablas y 9 consultas ejecutadas con éxito"));
	}

	@Test
	public void conservaAcentosYNumerosNegativos() throws Exception {
		String tablas = fichero("c.rdb", "@ciudades(id:numeric,nombre:char,temp:numeric)/id\n"
				+ "1,'Logroño',-3\n2,'Ávila €',-0.5\n");
		String consultas = fichero("c.txt", "frias := select temp < 0 and nombre <> 'Logroño' (ciudades);\n");
		String texto = ejecuta("-e", tablas, consultas, new File(carpeta.getRoot(), "c.db").getPath());
		assertTrue(texto, texto.contains("INSERT INTO ciudades VALUES (1.0, 'Logroño', -3.0) --> OK"));
		// The only row left is Ávila, because Logroño is excluded. Its fields are joined by ", "
		// after a tab, and -0.5 keeps its sign.
		assertTrue(texto, texto.contains("\t2, Ávila €, -0.5\n\n"));
	}

	@Test
	public void informaDeLosErroresConLineaYColumna() throws Exception {
		String tablasMal = fichero("mal.rdb", "@t(a:char,b:numeric)/a\n'x',1\n'y' 2\n");
		String tablas = fichero("t.rdb", "@t(a:char,b:numeric)/a\n'x',1\n");
		String consultasMal = fichero("mal.txt", "q1 := select b > 1 (t);\nq2 := project (t);\n");
		String sql = new File(carpeta.getRoot(), "o.sql").getPath();

		String texto = ejecuta("-t", tablasMal, consultasMal, sql);
		assertTrue(texto, texto.contains("fallos al verificar el fichero de tablas:\n\tError (3, 5: "));
		texto = ejecuta("-t", tablas, consultasMal, sql);
		assertTrue(texto, texto.contains("fallos al verificar el fichero de consultas:\n\tError (2, 15: "));
		// Verification failed, so no output file is written.
		assertFalse(new File(sql).exists());

		// A missing input file gives a message that starts with a tab and the file name, and a
		// non-zero exit code.
		texto = ejecuta("-e", tablas, "no_existe.txt", sql);
		assertTrue(texto, texto.startsWith("\tError: no_existe.txt"));
		assertEquals(255, salida);
	}

	@Test
	public void opciones() throws Exception {
		String ayuda = ejecuta("-h");
		assertTrue(ayuda, ayuda.startsWith("Uso:\n jrdbi [options]:\n\t-t <fichero_tablas>"));
		assertEquals(0, salida);
		assertTrue(ejecuta("-v").startsWith("jrdbi v0.1\n"));
		// No arguments, an unknown option, and -t with only two files all print exactly the help
		// text.
		assertEquals(ayuda, ejecuta());
		assertEquals(ayuda, ejecuta("-tx", TABLAS, CONSULTAS, "x.sql"));
		assertEquals(ayuda, ejecuta("-t", TABLAS, CONSULTAS));
	}
}
