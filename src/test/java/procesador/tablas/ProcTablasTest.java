/*
 * Parses a tables text with blank and whitespace-only lines, a table with no records, and a
 * two-field key, then checks the SQL of each table.
 */
package procesador.tablas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import procesador.Tabla;

public class ProcTablasTest {

	@Test
	public void sqlDeLasTablas() throws Exception {
		// The text starts with a blank line, has a line of spaces between records, and has no
		// final newline.
		String texto = "\n@r(a:numeric,b:char)/a\n1,'O''Neil'\n  \n2.5,'x'\n\n\n"
				+ "@vacia(e:char)/e\n@s(c:char,d:numeric)/c,d\n'y',3";
		ProcTablas proc = new ProcTablas(
				new ByteArrayInputStream(texto.getBytes(StandardCharsets.UTF_8)), "tablas");
		assertTrue(proc.verifica().isEmpty());
		List<Tabla> tablas = proc.traduce();
		assertEquals(3, tablas.size());
		// numeric becomes NUMBER and char becomes TEXT.
		assertEquals("CREATE TABLE r (a NUMBER, b TEXT, PRIMARY KEY (a))", tablas.get(0).generarSQL());
		assertEquals(Arrays.asList("INSERT INTO r VALUES (1.0, 'O''Neil')", "INSERT INTO r VALUES (2.5, 'x')"),
				tablas.get(0).generarSQLRegistros());
		// The table vacia has no records, so no INSERT statements are produced.
		assertTrue(tablas.get(1).generarSQLRegistros().isEmpty());
		// The key list "/c,d" marks both fields as keys.
		assertEquals("CREATE TABLE s (c TEXT, d NUMBER, PRIMARY KEY (c, d))", tablas.get(2).generarSQL());
		assertEquals(Arrays.asList("INSERT INTO s VALUES ('y', 3.0)"), tablas.get(2).generarSQLRegistros());
	}
}
