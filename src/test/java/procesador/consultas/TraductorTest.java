/*
 * Translates query text against two fixed tables and compares each query's SQL by name. ProcTablas
 * first builds r and s, and ProcConsultas then verifies and translates the queries against them.
 * The tests cover the set and join operators, nesting of project and select, and expression
 * grouping. They also cover the key-based difference and intersection, and the reuse of one query
 * in two places.
 */
package procesador.consultas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import procesador.Consulta;
import procesador.Tabla;
import procesador.tablas.ProcTablas;

public class TraductorTest {

	/**
	 * r and s share field a, which is the key of both. The blank line separates the two tables.
	 */
	private static final String TABLAS =
			"@r(a:numeric,b:char)/a\n1,'x'\n\n@s(a:numeric,c:char)/a\n1,'y'\n";

	/** The SQL of each query, by name, as ProcTablas and ProcConsultas give it. */
	private static Map<String, String> traduce(String consultas) throws Exception {
		// Tables are translated first because ProcConsultas needs their fields and keys.
		List<Tabla> tablas = new ProcTablas(entrada(TABLAS), "tablas").traduce();
		ProcConsultas proc = new ProcConsultas(entrada(consultas), "consultas", tablas);
		// Verification must succeed before traduce is called.
		assertTrue(proc.verifica().isEmpty());
		Map<String, String> res = new HashMap<String, String>();
		Iterator<Consulta> it = proc.traduce().iterator();
		while (it.hasNext()) {
			Consulta c = it.next();
			// A repeated query name would overwrite the earlier entry, so each test uses distinct
			// names.
			res.put(c.getNombre(), c.getSQL());
		}
		return res;
	}

	private static ByteArrayInputStream entrada(String texto) {
		return new ByteArrayInputStream(texto.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void operadores() throws Exception {
		Map<String, String> sql = traduce("u := r union s;\nj := r njoin s;\np := r product s;\n"
				+ "ps := project a (select a > 1 (r));\nsp := select a > 1 (project a (r));\n"
				+ "izq := r union (s) njoin r;\nz := select a > 1 (zz);\n");
		assertEquals("SELECT * FROM (SELECT * FROM (r) UNION SELECT * FROM (s))", sql.get("u"));
		assertEquals("SELECT * FROM (SELECT * FROM (r) NATURAL JOIN (s))", sql.get("j"));
		assertEquals("SELECT * FROM (SELECT * FROM (r) INNER JOIN (s))", sql.get("p"));
		// Projecting a selection and selecting from a projection give the same single SELECT
		// DISTINCT with a WHERE clause.
		assertEquals("SELECT DISTINCT a FROM (r) WHERE a>1", sql.get("ps"));
		assertEquals("SELECT DISTINCT a FROM (r) WHERE a>1", sql.get("sp"));
		// Operators group from the left: r union (s) is built first and then joined with r.
		assertEquals("SELECT * FROM (SELECT * FROM (SELECT * FROM (r) UNION SELECT * FROM (s)) NATURAL JOIN (r))",
				sql.get("izq"));
		// A name that is neither a query nor a table in the file is left to the database.
		assertEquals("SELECT * FROM (zz) WHERE a>1", sql.get("z"));
	}

	@Test
	public void expresiones() throws Exception {
		Map<String, String> sql = traduce(
				"l := select (a > 1 or b = 'O''Neil') and not a <= 2 (r);\n"
				+ "n := select (a + 1) * 2 >= a - (a - 1) / -a (r);\n");
		assertEquals("SELECT * FROM (r) WHERE ((a>1) OR (b='O''Neil')) AND (NOT (a<=2))", sql.get("l"));
		// The right operands of * and / are wrapped in parentheses, and unary minus on a gives
		// (-(a)).
		assertEquals("SELECT * FROM (r) WHERE (a+1) * (2)>=a-((a-(1)) / (-(a)))", sql.get("n"));
	}

	/**
	 * Difference and intersection join on the key fields of the first query that the second one
	 * also has. A query used twice is cloned, so projecting one use leaves the other whole.
	 */
	@Test
	public void clavesYClonado() throws Exception {
		Map<String, String> sql = traduce("d := project a (r) difference s;\n"
				+ "i := r intersect project c (s);\n"
				+ "q := r njoin s;\nx := project b (q) product project c (q);\n");
		// The key of project a (r) is a, and s also has a, so t1.a=t2.a is added after 1=1. The
		// alias numbers keep counting across queries, so i gets t3 and t4.
		assertEquals("SELECT * FROM (SELECT t1.* FROM (SELECT DISTINCT a FROM (r)) t1 WHERE NOT EXISTS"
				+ " ( SELECT t2.* FROM (s) t2 WHERE 1=1 AND t1.a=t2.a))", sql.get("d"));
		// The second side of i keeps only c and has no field a, so only 1=1 remains.
		assertEquals("SELECT * FROM (SELECT t3.* FROM (r) t3 WHERE EXISTS"
				+ " ( SELECT t4.* FROM (SELECT DISTINCT c FROM (s)) t4 WHERE 1=1))", sql.get("i"));
		String q = "(SELECT * FROM (SELECT * FROM (r) NATURAL JOIN (s)))";
		// q is written out twice. Projecting b in one use and c in the other does not narrow the
		// other use.
		assertEquals("SELECT * FROM (SELECT * FROM (SELECT DISTINCT b FROM " + q
				+ ") INNER JOIN (SELECT DISTINCT c FROM " + q + "))", sql.get("x"));
	}
}
