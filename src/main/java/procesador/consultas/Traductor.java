/*
 * Walks an ANTLR tree of named relational-algebra assignments and turns each one into a Consulta
 * that holds an SQL string and its list of fields. consultas walks the root, and consulta handles
 * one assignment. query dispatches on the node type to restriccion, proyeccion, union, diferencia,
 * concatenacion, interseccion or producto, which recurse into query for their operands, while
 * expr_log and expr_arit turn conditions into SQL text. Every walking method leaves the next node
 * to visit in _retTree, which the caller reads right after the call. A bare name resolves first
 * against queries already stored in consultas and then against tablas, so an assignment can only
 * use names assigned before it.
 */
package procesador.consultas;

import antlr.NoViableAltException;
import antlr.RecognitionException;
import antlr.TreeParser;
import antlr.collections.AST;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import procesador.Campo;
import procesador.Consulta;
import procesador.Tabla;

/**
 * The walker's state is the table catalogue, the growing list of translated queries and an alias
 * counter. Calling consultas again on the same instance appends to the same list and continues the
 * alias numbering.
 */
public class Traductor extends TreeParser implements EvaluadorTokenTypes
{
	/**
	 * Catalogue searched by getTabla and camposTabla; it is set only by the one-argument
	 * constructor.
	 */
	private List<Tabla> tablas;
	/**
	 * this() installs the token names first; asignador starts at zero so the first alias handed
	 * out is t1.
	 */
	public Traductor(List<Tabla> tab){
		this();
		tablas = tab;
		asignador = 0;
	}
	
	/**
	 * Translated queries in tree order; getConsulta searches this list, which makes it the lookup
	 * scope for names used by later assignments.
	 */
	private List<Consulta> consultas = new ArrayList<Consulta>();
	private long asignador;
	/**
	 * Pre-increments, so the first call returns 1. Each difference or intersection takes two
	 * numbers (t1 and t2, then t3 and t4), which keeps aliases distinct when these operations
	 * nest. The helpers that call it run only when guessing is 0, so syntactic predicates never
	 * use up numbers.
	 */
	private long getNumAsign(){asignador++;return asignador;}
	/**
	 * Returns the field itself, so the caller sees the same list that later walks append to.
	 */
	public List<Consulta> getConsultas(){return consultas;};
	
	/**
	 * Takes the fields of the first table whose name matches exactly (case-sensitive); an unknown
	 * name yields an empty LinkedList rather than null.
	 */
	private List<Campo> camposTabla(String nombretabla){
		Iterator<Tabla> it = tablas.iterator();
		List<Campo> campos = null;
		while(it.hasNext() && campos == null){
			Tabla tabla = it.next();
			if(tabla.getNombre().equals(nombretabla)){ 
				campos = tabla.getCampos();
			}
		}
		if(campos == null) campos = new LinkedList<Campo>();
		return campos;
	}
	// Convierte lista de campos en cadena "campo1,campo2"
	private String listToStringCampos(List<Campo> campos){
		StringBuffer res = new StringBuffer("");
		// An empty list returns "" at once, because the substring below needs at least one
		// character to drop.
		if(campos.size() > 0){
			Iterator<Campo> it = campos.iterator();
			while(it.hasNext()){
				Campo c = it.next();
				res.append(c.getNombre());
				res.append(",");
			}
			// Every name is followed by a comma, so the last character is always a surplus comma:
			// names a and b build "a,b," and return "a,b".
			return (res.toString()).substring(0,res.length()-1);
		}else{
			return "";
		}
	}
	
	/**
	 * Exact, case-sensitive match on the query name. The loop stops at the first hit, so if two
	 * assignments share a name the earlier one is used. Returns null when no query matches.
	 */
	private Consulta getConsulta(String nombreConsulta){
		Consulta res = null;
		Iterator<Consulta> it = consultas.iterator();
		// Recorre la lista de consultas hasta encontrar la consulta cuyo nombre se indique
		while(it.hasNext() && res == null){
			Consulta consulta = it.next();
			if(consulta.getNombre().equals(nombreConsulta)){
				res = consulta;
			}
		}
		// Como puede ocurrir que se use dos veces el resultado en otra consulta, clonamos
		if(res != null) return (Consulta)(res.clone());
		else return null;
	}
	
	/**
	 * Case-insensitive match that returns the first hit, or null when no table matches; nombre
	 * must be non-null because equalsIgnoreCase is called on it.
	 */
	private Tabla getTabla(String nombre){
		Tabla res = null;
		Iterator<Tabla> it = tablas.iterator();
		while(it.hasNext() && res == null){
			Tabla tabla = it.next();
			if(nombre.equalsIgnoreCase(tabla.getNombre())){
				res = tabla;
			}
		}
		return res;
	}
	
	// Una tabla o consulta referenciada, 
	//    o se ha definido antes una consulta con tal nombre, o
	//    es una tabla de la base de datos.
	private Consulta creaConsultaDesdeTabla(String nombre){
		// A query assigned earlier under this name takes precedence over a table with the same
		// name.
		Consulta query = getConsulta(nombre);
		if(query == null){
			Tabla tabla = getTabla(nombre);
			query = new Consulta();
			query.setNombre(nombre);
			// An unknown name still yields a Consulta, with an empty field list.
			if(tabla != null) query.getCampos().addAll(tabla.getCampos());
			// The SQL is the bare name; for example T later becomes "SELECT * FROM (T)" when a
			// plain assignment wraps it.
			query.setSQL(nombre);
		}
		return query;
	}

	// RESTRICCION
	// El SELECT original incluye todos los campos de la consulta
	private Consulta creaConsultaRestriccion(Consulta cons, String expr){
		// res is the same object as cons, so the input's SQL is replaced. Its fields stay as they
		// are because SELECT * keeps every column.
		Consulta res = cons;
		// Example: SQL "T" and condition "a=1" give "SELECT * FROM (T) WHERE a=1".
		res.setSQL("SELECT * FROM ("+res.getSQL()+") WHERE "+expr);		
		return res;
	}
	
	// PROJECT
	private Consulta creaConsultaProyeccion(Consulta cons, List<Campo> camp){
		// Narrows the field list of cons in place, keeping the query's own order.
		Consulta res = cons;
		// camp holds new Campo objects built from bare names in campos, so which fields survive
		// depends on how Campo compares. For example, fields a,b,c against the list [c,a] leave
		// a,c.
		res.getCampos().retainAll(camp);
		String cam = listToStringCampos(res.getCampos());
		// cons.getSQL is read before setSQL, so the old SQL becomes the subquery: "SELECT DISTINCT
		// a,c FROM (T)". DISTINCT drops rows that become duplicates once columns are cut.
		res.setSQL("SELECT DISTINCT "+cam+" FROM ("+cons.getSQL()+")");
		return res;
	}

	// Embedded PROJECT y RESTRICT
	private Consulta creaConsultaRestr_Proyec(Consulta cons, List<Campo> camp, String expr){
		// Same as the projection, with the condition applied to the subquery's rows: fields a,c,
		// SQL "T" and condition "b>1" give "SELECT DISTINCT a,c FROM (T) WHERE b>1".
		Consulta res = cons;
		res.getCampos().retainAll(camp);
		String cam = listToStringCampos(res.getCampos());
		res.setSQL("SELECT DISTINCT "+cam+" FROM ("+cons.getSQL()+") WHERE "+expr);
		return res;
	}

	// UNION: toma los campos de la primera consulta
	private Consulta creaConsultaUnion(Consulta q1, Consulta q2){
		// The result has no name here; consulta sets it when the union is assigned. The field list
		// comes from q1 only.
		Consulta res = new Consulta();
		res.getCampos().addAll(q1.getCampos());
		// Example: SQL "A" and "B" give "SELECT * FROM (A) UNION SELECT * FROM (B)".
		String sql = "SELECT * FROM ("+q1.getSQL()+") UNION SELECT * FROM ("+q2.getSQL()+")";
		res.setSQL(sql);
		return res;
	}

	// DIFERENCIA: filas de la primera sin fila con las mismas claves en la segunda
	private Consulta creaConsultaDiferencia(Consulta q1, Consulta q2){
		Consulta res = new Consulta();
		// Two fresh aliases are needed so the correlated subquery can refer to the outer row as t1
		// while scanning the second query as t2.
		String tabla1 = "t"+getNumAsign();
		String tabla2 = "t"+getNumAsign();
		// Starting with 1=1 lets each key field append " AND ..." without treating the first one
		// specially. If no key field of q1 appears in q2, the condition stays 1=1 and the subquery
		// matches any row of the second query.
		String condicion = "1=1";
		Iterator<Campo> it = q1.getCampos().iterator();
		// Recorro buscando los campos clave.
		while(it.hasNext()){
			Campo campo = it.next();
			// Only q1 fields marked as keys take part in the comparison; the remaining fields are
			// not compared.
			if(campo.isClave()){
				// Comprobación que enlaza sólo los equivalentes en la 2
				if(q2.getCampos().contains(campo)){
					condicion = condicion + " AND " + 
						tabla1 + "." + campo.getNombre() +
						"=" + tabla2 + "." + campo.getNombre();
				}
			}
		}
		
		// Example: with key id present in both, SQL "A" and "B", and aliases t1 and t2, this gives
		// "SELECT t1.* FROM (A) t1 WHERE NOT EXISTS ( SELECT t2.* FROM (B) t2 WHERE 1=1 AND
		// t1.id=t2.id)".
		String sql = "SELECT " + tabla1 + ".* FROM (" + q1.getSQL() + ") " + tabla1 + 
					" WHERE NOT EXISTS ( SELECT " + tabla2 + ".* FROM (" + q2.getSQL() + ") " 
					+ tabla2 + " WHERE " + condicion + ")";
		// Only t1.* columns are returned, so the field list is q1's.
		res.getCampos().addAll(q1.getCampos());
		res.setSQL(sql);
		return res;
	}

	// Son los campos de la primera y la segunda consultas, sin repetir.
	private Consulta creaConsultaConcatenacion(Consulta q1, Consulta q2){
		Consulta res = new Consulta();
		// The field list starts from q1, and q2 contributes only fields not already present: a,b
		// and b,c give a,b,c.
		res.getCampos().addAll(q1.getCampos());
		Iterator<Campo> it = q2.getCampos().iterator();
		while(it.hasNext()){
			Campo campo = it.next();
			if(!res.getCampos().contains(campo)) res.getCampos().add(campo);
		}
		// NATURAL JOIN pairs rows on columns with the same name, matching the merged field list in
		// which shared fields appear once.
		String sql = "SELECT * FROM ("+q1.getSQL()+") NATURAL JOIN ("+q2.getSQL()+")";
		res.setSQL(sql);
		return res;
	}
	
	// INTERSECCION: filas de la primera con fila de las mismas claves en la segunda
	private Consulta creaConsultaInterseccion(Consulta q1, Consulta q2){
		Consulta res = new Consulta();
		// Takes two fresh aliases, the same way the difference does.
		String tabla1 = "t"+getNumAsign();
		String tabla2 = "t"+getNumAsign();
		// As in the difference, 1=1 is the neutral start, and it stays alone when no key field is
		// shared.
		String condicion = "1=1";
		Iterator<Campo> it = q1.getCampos().iterator();
		// Recorro buscando los campos clave.
		while(it.hasNext()){
			Campo campo = it.next();
			if(campo.isClave()){
				// Comprobación que enlaza sólo los equivalentes en la 2
				if(q2.getCampos().contains(campo)){
					condicion = condicion + " AND " + 
						tabla1 + "." + campo.getNombre() +
						"=" + tabla2 + "." + campo.getNombre();
				}
			}
		}
		
		// Same shape as the difference but with EXISTS: keys id, SQL "A" and "B" give "SELECT t1.*
		// FROM (A) t1 WHERE EXISTS ( SELECT t2.* FROM (B) t2 WHERE 1=1 AND t1.id=t2.id)".
		String sql = "SELECT " + tabla1 + ".* FROM (" + q1.getSQL() + ") " + tabla1 + 
					" WHERE EXISTS ( SELECT " + tabla2 + ".* FROM (" + q2.getSQL() + ") " 
					+ tabla2 + " WHERE " + condicion + ")";
		// Only t1.* columns are returned, so the fields are q1's.
		res.getCampos().addAll(q1.getCampos());
		res.setSQL(sql);
		return res;
	}

	private Consulta creaConsultaProducto(Consulta q1, Consulta q2){
		Consulta res = new Consulta();
		// The field list is merged as in the concatenation: q1's fields, then q2's fields that are
		// not yet present.
		res.getCampos().addAll(q1.getCampos());
		Iterator<Campo> it = q2.getCampos().iterator();
		while(it.hasNext()){
			Campo campo = it.next();
			if(!(res.getCampos().contains(campo)))res.getCampos().add(campo);
		}
		// Example: SQL "A" and "B" give "SELECT * FROM (A) INNER JOIN (B)".
		String sql = "SELECT * FROM ("+q1.getSQL()+") INNER JOIN ("+q2.getSQL()+")";
		res.setSQL(sql);
		return res;
	}

	/**
	 * Sets tokenNames so that TreeParser can show token types by name.
	 */
	public Traductor() {
		tokenNames = _tokenNames;
	}

	/**
	 * Expects a CONSULTAS root whose children are ASIGN nodes. The loop stops at the first child
	 * that is not ASIGN, and any later children are not visited. Each result is appended before
	 * the next child is translated, which lets later assignments refer to earlier names.
	 */
	public final void consultas(AST _t) throws RecognitionException {
		
		AST consultas_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		
		try {      // for error handling
			AST __t1883 = _t;
			AST tmp1_AST_in = (AST)_t;
			// Throws if the root is not CONSULTAS; the catch below reports the error and skips the
			// node.
			match(_t,CONSULTAS);
			_t = _t.getFirstChild();
			{
			_loop1885:
			do {
				// ASTNULL replaces null at the end of the children so that getType can be called
				// safely.
				if (_t==null) _t=ASTNULL;
				if ((_t.getType()==ASIGN)) {
					Consulta c=consulta(_t);
					_t = _retTree;
					
					// Actions run only when guessing is 0, so a syntactic predicate never changes
					// the list of queries. A child that fails to match is reported and yields
					// null, which is not appended.
					if(inputState.guessing == 0 && c != null) {
						consultas.add(c);
					}
				}
				else {
					break _loop1885;
				}
				
			} while (true);
			}
			// Returns to the root and moves to its sibling, so _retTree points past the whole
			// CONSULTAS subtree.
			_t = __t1883;
			_t = _t.getNextSibling();
		}
		catch (RecognitionException ex) {
			// While a predicate is guessing, the error is rethrown so that the predicate fails.
			// Otherwise it is reported and one node is skipped.
			if (inputState.guessing==0) {
				reportError(ex);
				if (_t!=null) {_t = _t.getNextSibling();}
			} else {
				throw ex;
			}
		}
		_retTree = _t;
	}
	
	/**
	 * Translates one ASIGN(IDENT, body) node and names the result after the IDENT. Three
	 * alternatives are tried in order: a projection, a restriction, then any query.
	 */
	public final Consulta  consulta(AST _t) throws RecognitionException {
		Consulta res;
		res=null;
		
		AST consulta_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST nombreProy = null;
		AST nombreRestr = null;
		AST nombreQuery = null;
		
		try {      // for error handling
			boolean synPredMatched1890 = false;
			if (_t==null) _t=ASTNULL;
			// First predicate: trial-walks ASIGN(IDENT PROJECT(campos query)) with guessing
			// raised, so no action runs and no alias number is taken.
			if ((_t.getType()==ASIGN)) {
				AST __t1890 = _t;
				synPredMatched1890 = true;
				inputState.guessing++;
				try {
					{
					AST __t1888 = _t;
					AST tmp2_AST_in = (AST)_t;
					match(_t,ASIGN);
					_t = _t.getFirstChild();
					AST tmp3_AST_in = (AST)_t;
					match(_t,IDENT);
					_t = _t.getNextSibling();
					AST __t1889 = _t;
					AST tmp4_AST_in = (AST)_t;
					match(_t,PROJECT);
					_t = _t.getFirstChild();
					campos(_t);
					_t = _retTree;
					query(_t);
					_t = _retTree;
					_t = __t1889;
					_t = _t.getNextSibling();
					_t = __t1888;
					_t = _t.getNextSibling();
					}
				}
				catch (RecognitionException pe) {
					synPredMatched1890 = false;
				}
				// _t is restored so that the real walk below starts again at the ASIGN node.
				_t = __t1890;
				inputState.guessing--;
			}
			if ( synPredMatched1890 ) {
				AST __t1891 = _t;
				AST tmp5_AST_in = (AST)_t;
				match(_t,ASIGN);
				_t = _t.getFirstChild();
				nombreProy = (AST)_t;
				match(_t,IDENT);
				_t = _t.getNextSibling();
				Consulta cons=proyeccion(_t);
				_t = _retTree;
				_t = __t1891;
				_t = _t.getNextSibling();
				
				// The proyeccion result already starts with SELECT, so it is named but not
				// wrapped.
				if(inputState.guessing == 0) {
					res = cons;
					res.setNombre(nombreProy.getText());
				}
			}
			else {
				boolean synPredMatched1895 = false;
				if (_t==null) _t=ASTNULL;
				// Second predicate: ASIGN(IDENT SELECT(expr_log query)), which is tried only after
				// the projection form fails.
				if ((_t.getType()==ASIGN)) {
					AST __t1895 = _t;
					synPredMatched1895 = true;
					inputState.guessing++;
					try {
						{
						AST __t1893 = _t;
						AST tmp6_AST_in = (AST)_t;
						match(_t,ASIGN);
						_t = _t.getFirstChild();
						AST tmp7_AST_in = (AST)_t;
						match(_t,IDENT);
						_t = _t.getNextSibling();
						AST __t1894 = _t;
						AST tmp8_AST_in = (AST)_t;
						match(_t,SELECT);
						_t = _t.getFirstChild();
						expr_log(_t);
						_t = _retTree;
						query(_t);
						_t = _retTree;
						_t = __t1894;
						_t = _t.getNextSibling();
						_t = __t1893;
						_t = _t.getNextSibling();
						}
					}
					catch (RecognitionException pe) {
						synPredMatched1895 = false;
					}
					_t = __t1895;
					inputState.guessing--;
				}
				if ( synPredMatched1895 ) {
					AST __t1896 = _t;
					AST tmp9_AST_in = (AST)_t;
					match(_t,ASIGN);
					_t = _t.getFirstChild();
					nombreRestr = (AST)_t;
					match(_t,IDENT);
					_t = _t.getNextSibling();
					Consulta cons=restriccion(_t);
					_t = _retTree;
					_t = __t1896;
					_t = _t.getNextSibling();
					
					// The restriccion result already starts with SELECT, so it is only named.
					if(inputState.guessing == 0) {
						res = cons;
						res.setNombre(nombreRestr.getText());
					}
				}
				else if ((_t.getType()==ASIGN)) {
					AST __t1899 = _t;
					AST tmp10_AST_in = (AST)_t;
					match(_t,ASIGN);
					_t = _t.getFirstChild();
					nombreQuery = (AST)_t;
					match(_t,IDENT);
					_t = _t.getNextSibling();
					Consulta cons=query(_t);
					_t = _retTree;
					_t = __t1899;
					_t = _t.getNextSibling();
					
					if(inputState.guessing == 0) {
						res = cons;
						res.setNombre(nombreQuery.getText());
						// A plain query is wrapped so every named result is a full SELECT. For
						// example, a table T gives "SELECT * FROM (T)". A union gives "SELECT *
						// FROM (SELECT * FROM (a) UNION SELECT * FROM (b))".
						res.setSQL("SELECT * FROM ("+res.getSQL()+")");
					}
				}
				else {
					// Any node other than ASIGN ends up here; the catch reports it and res stays
					// null.
					throw new NoViableAltException(_t);
				}
			}
		}
		catch (RecognitionException ex) {
			if (inputState.guessing==0) {
				reportError(ex);
				if (_t!=null) {_t = _t.getNextSibling();}
			} else {
				throw ex;
			}
		}
		_retTree = _t;
		return res;
	}
	
	/**
	 * Matches a CAMPOS node and turns each IDENT child into a new Campo, in tree order and keeping
	 * duplicates.
	 */
	public final List<Campo>  campos(AST _t) throws RecognitionException {
		List<Campo> campos = new LinkedList<Campo>();
		
		AST campos_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		
		try {      // for error handling
			AST __t1916 = _t;
			AST tmp11_AST_in = (AST)_t;
			match(_t,CAMPOS);
			_t = _t.getFirstChild();
			{
			int _cnt1918=0;
			_loop1918:
			do {
				if (_t==null) _t=ASTNULL;
				if ((_t.getType()==IDENT)) {
					String c=campo(_t);
					_t = _retTree;
					
					if(inputState.guessing == 0) {
						campos.add(new Campo(c));
					}
				}
				else {
					// The counter enforces at least one field: a CAMPOS node with no IDENT child
					// throws NoViableAltException and the list comes back empty.
					if ( _cnt1918>=1 ) { break _loop1918; } else {throw new NoViableAltException(_t);}
				}
				
				_cnt1918++;
			} while (true);
			}
			_t = __t1916;
			_t = _t.getNextSibling();
		}
		catch (RecognitionException ex) {
			if (inputState.guessing==0) {
				reportError(ex);
				if (_t!=null) {_t = _t.getNextSibling();}
			} else {
				throw ex;
			}
		}
		_retTree = _t;
		return campos;
	}
	
	/**
	 * Dispatches on the node type. An IDENT is a table or an earlier query; each operator node
	 * goes to its own method. A result of null means the node was reported as an error.
	 */
	public final Consulta  query(AST _t) throws RecognitionException {
		Consulta res;
		res=null;
		
		AST query_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST nombreTabla = null;
		Consulta sub=null;
		
		try {      // for error handling
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
			case IDENT:
			{
				nombreTabla = (AST)_t;
				match(_t,IDENT);
				_t = _t.getNextSibling();
				
				if(inputState.guessing == 0) {
					// Resolution goes through creaConsultaDesdeTabla, so a name assigned earlier
					// in consultas wins over a table.
					res = creaConsultaDesdeTabla(nombreTabla.getText());
				}
				break;
			}
			case UNION:
			{
				sub=union(_t);
				_t = _retTree;
				
				if(inputState.guessing == 0) {
					res = sub;
				}
				break;
			}
			case DIFFERENCE:
			{
				sub=diferencia(_t);
				_t = _retTree;
				
				if(inputState.guessing == 0) {
					res = sub;
				}
				break;
			}
			case NJOIN:
			{
				sub=concatenacion(_t);
				_t = _retTree;
				
				if(inputState.guessing == 0) {
					res = sub;
				}
				break;
			}
			case INTERSECT:
			{
				sub=interseccion(_t);
				_t = _retTree;
				
				if(inputState.guessing == 0) {
					res = sub;
				}
				break;
			}
			case PRODUCT:
			{
				sub=producto(_t);
				_t = _retTree;
				
				if(inputState.guessing == 0) {
					res = sub;
				}
				break;
			}
			case SELECT:
			{
				sub=restriccion(_t);
				_t = _retTree;
				
				if(inputState.guessing == 0) {
					res = sub;
				}
				break;
			}
			case PROJECT:
			{
				sub=proyeccion(_t);
				_t = _retTree;
				
				if(inputState.guessing == 0) {
					res = sub;
				}
				break;
			}
			default:
			{
				throw new NoViableAltException(_t);
			}
			}
		}
		catch (RecognitionException ex) {
			if (inputState.guessing==0) {
				reportError(ex);
				if (_t!=null) {_t = _t.getNextSibling();}
			} else {
				throw ex;
			}
		}
		_retTree = _t;
		return res;
	}
	
	/**
	 * Handles PROJECT(campos SELECT(expr query)) by fusing both into one SELECT DISTINCT ...
	 * WHERE, and otherwise handles PROJECT(campos query).
	 */
	public final Consulta  proyeccion(AST _t) throws RecognitionException {
		Consulta res;
		res=null;
		
		AST proyeccion_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		
		try {      // for error handling
			boolean synPredMatched1911 = false;
			if (_t==null) _t=ASTNULL;
			// The fused form is tested first; without that order the plain alternative would also
			// match and the restriction would become a nested subquery.
			if ((_t.getType()==PROJECT)) {
				AST __t1911 = _t;
				synPredMatched1911 = true;
				inputState.guessing++;
				try {
					{
					AST __t1909 = _t;
					AST tmp12_AST_in = (AST)_t;
					match(_t,PROJECT);
					_t = _t.getFirstChild();
					campos(_t);
					_t = _retTree;
					AST __t1910 = _t;
					AST tmp13_AST_in = (AST)_t;
					match(_t,SELECT);
					_t = _t.getFirstChild();
					expr_log(_t);
					_t = _retTree;
					query(_t);
					_t = _retTree;
					_t = __t1910;
					_t = _t.getNextSibling();
					_t = __t1909;
					_t = _t.getNextSibling();
					}
				}
				catch (RecognitionException pe) {
					synPredMatched1911 = false;
				}
				_t = __t1911;
				inputState.guessing--;
			}
			if ( synPredMatched1911 ) {
				AST __t1912 = _t;
				AST tmp14_AST_in = (AST)_t;
				match(_t,PROJECT);
				_t = _t.getFirstChild();
				List<Campo> camp=campos(_t);
				_t = _retTree;
				AST __t1913 = _t;
				AST tmp15_AST_in = (AST)_t;
				match(_t,SELECT);
				_t = _t.getFirstChild();
				String expr=expr_log(_t);
				_t = _retTree;
				Consulta cons=query(_t);
				_t = _retTree;
				_t = __t1913;
				_t = _t.getNextSibling();
				_t = __t1912;
				_t = _t.getNextSibling();
				
				if(inputState.guessing == 0) {
					// Example: fields a, condition "b>1", table T give "SELECT DISTINCT a FROM (T)
					// WHERE b>1".
					res = creaConsultaRestr_Proyec(cons, camp, expr);
				}
			}
			else {
				boolean synPredMatched1915 = false;
				if (_t==null) _t=ASTNULL;
				// The second predicate checks only that the node is PROJECT; errors inside it
				// surface in the real walk below.
				if ((_t.getType()==PROJECT)) {
					AST __t1915 = _t;
					synPredMatched1915 = true;
					inputState.guessing++;
					try {
						{
						match(_t,PROJECT);
						}
					}
					catch (RecognitionException pe) {
						synPredMatched1915 = false;
					}
					_t = __t1915;
					inputState.guessing--;
				}
				if ( synPredMatched1915 ) {
					AST __t1916 = _t;
					AST tmp16_AST_in = (AST)_t;
					match(_t,PROJECT);
					_t = _t.getFirstChild();
					List<Campo> camp=campos(_t);
					_t = _retTree;
					Consulta cons=query(_t);
					_t = _retTree;
					_t = __t1916;
					_t = _t.getNextSibling();
					
					if(inputState.guessing == 0) {
						// Example: fields a over table T gives "SELECT DISTINCT a FROM (T)".
						res = creaConsultaProyeccion(cons, camp);
					}
				}
				else {
					throw new NoViableAltException(_t);
				}
				
			}
		}
		catch (RecognitionException ex) {
			if (inputState.guessing==0) {
				reportError(ex);
				if (_t!=null) {_t = _t.getNextSibling();}
			} else {
				throw ex;
			}
		}
		_retTree = _t;
		return res;
	}
	
	/**
	 * Builds condition text recursively. OR, AND and NOT wrap their operands in parentheses, while
	 * comparisons join two expr_arit results with the operator and add no parentheses. For
	 * example, AND(=(a,1), NOT(<(b,2))) gives "(a=1) AND (NOT (b<2))".
	 */
	public final String  expr_log(AST _t) throws RecognitionException {
		String res;
		res=null;
		
		AST expr_log_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		
		try {      // for error handling
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
			case OR:
			{
				AST __t1931 = _t;
				AST tmp17_AST_in = (AST)_t;
				match(_t,OR);
				_t = _t.getFirstChild();
				String e1=expr_log(_t);
				_t = _retTree;
				String e2=expr_log(_t);
				_t = _retTree;
				_t = __t1931;
				_t = _t.getNextSibling();
				
				if(inputState.guessing == 0) {
					res = "("+e1+") OR ("+e2+")";
				}
				break;
			}
			case AND:
			{
				AST __t1932 = _t;
				AST tmp18_AST_in = (AST)_t;
				match(_t,AND);
				_t = _t.getFirstChild();
				String e1=expr_log(_t);
				_t = _retTree;
				String e2=expr_log(_t);
				_t = _retTree;
				_t = __t1932;
				_t = _t.getNextSibling();
				
				if(inputState.guessing == 0) {
					res = "("+e1+") AND ("+e2+")";
				}
				break;
			}
			case NOT:
			{
				AST __t1933 = _t;
				AST tmp19_AST_in = (AST)_t;
				match(_t,NOT);
				_t = _t.getFirstChild();
				String e1=expr_log(_t);
				_t = _retTree;
				_t = __t1933;
				_t = _t.getNextSibling();
				
				if(inputState.guessing == 0) {
					res = "NOT ("+ e1 +")";
				}
				break;
			}
			// Cases 22 to 27 are token types whose entries in _tokenNames are the comparison
			// operators given in the case comments.
			case 22: // "<"
			{
				AST __t1934 = _t;
				AST tmp20_AST_in = (AST)_t;
				match(_t,22);
				_t = _t.getFirstChild();
				String e1=expr_arit(_t);
				_t = _retTree;
				String e2=expr_arit(_t);
				_t = _retTree;
				_t = __t1934;
				_t = _t.getNextSibling();
				
				if(inputState.guessing == 0) {
					res = e1 + "<" + e2;
				}
				break;
			}
			case 23: // "<="
			{
				AST __t1935 = _t;
				AST tmp21_AST_in = (AST)_t;
				match(_t,23);
				_t = _t.getFirstChild();
				String e1=expr_arit(_t);
				_t = _retTree;
				String e2=expr_arit(_t);
				_t = _retTree;
				_t = __t1935;
				_t = _t.getNextSibling();
				
				if(inputState.guessing == 0) {
					res = e1 + "<=" + e2;
				}
				break;
			}
			case 24: // ">"
			{
				AST __t1936 = _t;
				AST tmp22_AST_in = (AST)_t;
				match(_t,24);
				_t = _t.getFirstChild();
				String e1=expr_arit(_t);
				_t = _retTree;
				String e2=expr_arit(_t);
				_t = _retTree;
				_t = __t1936;
				_t = _t.getNextSibling();
				
				if(inputState.guessing == 0) {
					res = e1 + ">" + e2;
				}
				break;
			}
			case 25: // ">="
			{
				AST __t1937 = _t;
				AST tmp23_AST_in = (AST)_t;
				match(_t,25);
				_t = _t.getFirstChild();
				String e1=expr_arit(_t);
				_t = _retTree;
				String e2=expr_arit(_t);
				_t = _retTree;
				_t = __t1937;
				_t = _t.getNextSibling();
				
				if(inputState.guessing == 0) {
					res = e1 + ">=" + e2;
				}
				break;
			}
			case 26: // "<>"
			{
				AST __t1938 = _t;
				AST tmp24_AST_in = (AST)_t;
				match(_t,26);
				_t = _t.getFirstChild();
				String e1=expr_arit(_t);
				_t = _retTree;
				String e2=expr_arit(_t);
				_t = _retTree;
				_t = __t1938;
				_t = _t.getNextSibling();
				
				if(inputState.guessing == 0) {
					res = e1 + "<>" + e2;
				}
				break;
			}
			case 27: // "="
			{
				AST __t1939 = _t;
				AST tmp25_AST_in = (AST)_t;
				match(_t,27);
				_t = _t.getFirstChild();
				String e1=expr_arit(_t);
				_t = _retTree;
				String e2=expr_arit(_t);
				_t = _retTree;
				_t = __t1939;
				_t = _t.getNextSibling();
				
				if(inputState.guessing == 0) {
					res = e1 + "=" + e2;
				}
				break;
			}
			default:
			{
				throw new NoViableAltException(_t);
			}
			}
		}
		catch (RecognitionException ex) {
			if (inputState.guessing==0) {
				reportError(ex);
				if (_t!=null) {_t = _t.getNextSibling();}
			} else {
				throw ex;
			}
		}
		_retTree = _t;
		return res;
	}
	
	/**
	 * Mirrors proyeccion: SELECT(expr PROJECT(campos query)) is fused through the same helper, and
	 * otherwise SELECT(expr query) becomes a WHERE over the subquery.
	 */
	public final Consulta  restriccion(AST _t) throws RecognitionException {
		Consulta res;
		res=null;
		
		AST restriccion_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		
		try {      // for error handling
			boolean synPredMatched1903 = false;
			if (_t==null) _t=ASTNULL;
			// The fused form is tried first; a SELECT whose query child is not PROJECT fails this
			// trial and takes the plain branch.
			if ((_t.getType()==SELECT)) {
				AST __t1903 = _t;
				synPredMatched1903 = true;
				inputState.guessing++;
				try {
					{
					AST __t1901 = _t;
					AST tmp26_AST_in = (AST)_t;
					match(_t,SELECT);
					_t = _t.getFirstChild();
					expr_log(_t);
					_t = _retTree;
					AST __t1902 = _t;
					AST tmp27_AST_in = (AST)_t;
					match(_t,PROJECT);
					_t = _t.getFirstChild();
					campos(_t);
					_t = _retTree;
					query(_t);
					_t = _retTree;
					_t = __t1902;
					_t = _t.getNextSibling();
					_t = __t1901;
					_t = _t.getNextSibling();
					}
				}
				catch (RecognitionException pe) {
					synPredMatched1903 = false;
				}
				_t = __t1903;
				inputState.guessing--;
			}
			if ( synPredMatched1903 ) {
				AST __t1904 = _t;
				AST tmp28_AST_in = (AST)_t;
				match(_t,SELECT);
				_t = _t.getFirstChild();
				String expr=expr_log(_t);
				_t = _retTree;
				AST __t1905 = _t;
				AST tmp29_AST_in = (AST)_t;
				match(_t,PROJECT);
				_t = _t.getFirstChild();
				List<Campo> camp=campos(_t);
				_t = _retTree;
				Consulta cons=query(_t);
				_t = _retTree;
				_t = __t1905;
				_t = _t.getNextSibling();
				_t = __t1904;
				_t = _t.getNextSibling();
				
				if(inputState.guessing == 0) {
					// The projection and the condition end up in one SELECT, with the WHERE
					// applied to the inner query's rows.
					res = creaConsultaRestr_Proyec(cons, camp, expr);
				}
			}
			else if ((_t.getType()==SELECT)) {
				AST __t1906 = _t;
				AST tmp30_AST_in = (AST)_t;
				match(_t,SELECT);
				_t = _t.getFirstChild();
				String expr=expr_log(_t);
				_t = _retTree;
				Consulta cons=query(_t);
				_t = _retTree;
				_t = __t1906;
				_t = _t.getNextSibling();
				
				if(inputState.guessing == 0) {
					// Example: condition "a=1" over table T gives "SELECT * FROM (T) WHERE a=1".
					res = creaConsultaRestriccion(cons, expr);
				}
			}
			else {
				throw new NoViableAltException(_t);
			}
			
		}
		catch (RecognitionException ex) {
			if (inputState.guessing==0) {
				reportError(ex);
				if (_t!=null) {_t = _t.getNextSibling();}
			} else {
				throw ex;
			}
		}
		_retTree = _t;
		return res;
	}
	
	/**
	 * The first query child is the left operand and the second is the right; the order matters
	 * because the union takes its fields from the left.
	 */
	public final Consulta  union(AST _t) throws RecognitionException {
		Consulta res;
		res=null;
		
		AST union_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		
		try {      // for error handling
			AST __t1921 = _t;
			AST tmp31_AST_in = (AST)_t;
			match(_t,UNION);
			_t = _t.getFirstChild();
			Consulta q1=query(_t);
			_t = _retTree;
			Consulta q2=query(_t);
			_t = _retTree;
			_t = __t1921;
			_t = _t.getNextSibling();
			
			if(inputState.guessing == 0) {
				res = creaConsultaUnion(q1,q2);
			}
		}
		catch (RecognitionException ex) {
			if (inputState.guessing==0) {
				reportError(ex);
				if (_t!=null) {_t = _t.getNextSibling();}
			} else {
				throw ex;
			}
		}
		_retTree = _t;
		return res;
	}
	
	/**
	 * The left child keeps its rows and the right child filters them out; swapping the children
	 * changes the result.
	 */
	public final Consulta  diferencia(AST _t) throws RecognitionException {
		Consulta res;
		res=null;
		
		AST diferencia_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		
		try {      // for error handling
			AST __t1923 = _t;
			AST tmp32_AST_in = (AST)_t;
			match(_t,DIFFERENCE);
			_t = _t.getFirstChild();
			Consulta q1=query(_t);
			_t = _retTree;
			Consulta q2=query(_t);
			_t = _retTree;
			_t = __t1923;
			_t = _t.getNextSibling();
			
			if(inputState.guessing == 0) {
				res = creaConsultaDiferencia(q1,q2);
			}
		}
		catch (RecognitionException ex) {
			if (inputState.guessing==0) {
				reportError(ex);
				if (_t!=null) {_t = _t.getNextSibling();}
			} else {
				throw ex;
			}
		}
		_retTree = _t;
		return res;
	}
	
	/**
	 * Translates both children and merges them through creaConsultaConcatenacion.
	 */
	public final Consulta  concatenacion(AST _t) throws RecognitionException {
		Consulta res;
		res=null;
		
		AST concatenacion_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		
		try {      // for error handling
			AST __t1925 = _t;
			AST tmp33_AST_in = (AST)_t;
			match(_t,NJOIN);
			_t = _t.getFirstChild();
			Consulta q1=query(_t);
			_t = _retTree;
			Consulta q2=query(_t);
			_t = _retTree;
			_t = __t1925;
			_t = _t.getNextSibling();
			
			if(inputState.guessing == 0) {
				res = creaConsultaConcatenacion(q1,q2);
			}
		}
		catch (RecognitionException ex) {
			if (inputState.guessing==0) {
				reportError(ex);
				if (_t!=null) {_t = _t.getNextSibling();}
			} else {
				throw ex;
			}
		}
		_retTree = _t;
		return res;
	}
	
	/**
	 * The left child supplies both the rows and the field list of the result.
	 */
	public final Consulta  interseccion(AST _t) throws RecognitionException {
		Consulta res;
		res=null;
		
		AST interseccion_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		
		try {      // for error handling
			AST __t1927 = _t;
			AST tmp34_AST_in = (AST)_t;
			match(_t,INTERSECT);
			_t = _t.getFirstChild();
			Consulta q1=query(_t);
			_t = _retTree;
			Consulta q2=query(_t);
			_t = _retTree;
			_t = __t1927;
			_t = _t.getNextSibling();
			
			if(inputState.guessing == 0) {
				res = creaConsultaInterseccion(q1,q2);
			}
		}
		catch (RecognitionException ex) {
			if (inputState.guessing==0) {
				reportError(ex);
				if (_t!=null) {_t = _t.getNextSibling();}
			} else {
				throw ex;
			}
		}
		_retTree = _t;
		return res;
	}
	
	/**
	 * Translates both children and merges them through creaConsultaProducto.
	 */
	public final Consulta  producto(AST _t) throws RecognitionException {
		Consulta res;
		res=null;
		
		AST producto_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		
		try {      // for error handling
			AST __t1929 = _t;
			AST tmp35_AST_in = (AST)_t;
			match(_t,PRODUCT);
			_t = _t.getFirstChild();
			Consulta q1=query(_t);
			_t = _retTree;
			Consulta q2=query(_t);
			_t = _retTree;
			_t = __t1929;
			_t = _t.getNextSibling();
			
			if(inputState.guessing == 0) {
				res = creaConsultaProducto(q1, q2);
			}
		}
		catch (RecognitionException ex) {
			if (inputState.guessing==0) {
				reportError(ex);
				if (_t!=null) {_t = _t.getNextSibling();}
			} else {
				throw ex;
			}
		}
		_retTree = _t;
		return res;
	}
	
	/**
	 * Returns the text of a single IDENT node, or null after a reported error.
	 */
	public final String  campo(AST _t) throws RecognitionException {
		String res;
		res=null;
		
		AST campo_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST nombre = null;
		
		try {      // for error handling
			nombre = (AST)_t;
			match(_t,IDENT);
			_t = _t.getNextSibling();
			
			if(inputState.guessing == 0) {
				res = nombre.getText();
			}
		}
		catch (RecognitionException ex) {
			if (inputState.guessing==0) {
				reportError(ex);
				if (_t!=null) {_t = _t.getNextSibling();}
			} else {
				throw ex;
			}
		}
		_retTree = _t;
		return res;
	}
	
	/**
	 * Turns an arithmetic tree into SQL text. Field names and numbers are copied as they are, and
	 * each operator adds only the parentheses shown in its case.
	 */
	public final String  expr_arit(AST _t) throws RecognitionException {
		String res;
		res=null;
		
		AST expr_arit_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST nombreCampo = null;
		AST numero = null;
		AST cadena = null;
		
		try {      // for error handling
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
			case IDENT:
			{
				nombreCampo = (AST)_t;
				match(_t,IDENT);
				_t = _t.getNextSibling();
				
				if(inputState.guessing == 0) {
					res = nombreCampo.getText();
				}
				break;
			}
			case 28: // "+"
			{
				AST __t1941 = _t;
				AST tmp36_AST_in = (AST)_t;
				match(_t,28);
				_t = _t.getFirstChild();
				String e1=expr_arit(_t);
				_t = _retTree;
				String e2=expr_arit(_t);
				_t = _retTree;
				_t = __t1941;
				_t = _t.getNextSibling();
				
				if(inputState.guessing == 0) {
					// Addition adds no parentheses: +(a,1) gives "a+1".
					res = e1 + "+" + e2;
				}
				break;
			}
			case 30: // "*"
			{
				AST __t1944 = _t;
				AST tmp38_AST_in = (AST)_t;
				match(_t,30);
				_t = _t.getFirstChild();
				String e1=expr_arit(_t);
				_t = _retTree;
				String e2=expr_arit(_t);
				_t = _retTree;
				_t = __t1944;
				_t = _t.getNextSibling();
				
				if(inputState.guessing == 0) {
					// Operands of * and / are put in parentheses, and so is the right operand of
					// binary -. For example, *(+(a,b),c) gives "(a+b) * (c)" and -(a,-(b,c))
					// gives "a-(b-c)".
					res = "(" + e1 + ") * (" + e2 + ")";
				}
				break;
			}
			case 31: // "/"
			{
				AST __t1945 = _t;
				AST tmp39_AST_in = (AST)_t;
				match(_t,31);
				_t = _t.getFirstChild();
				String e1=expr_arit(_t);
				_t = _retTree;
				String e2=expr_arit(_t);
				_t = _retTree;
				_t = __t1945;
				_t = _t.getNextSibling();
				
				if(inputState.guessing == 0) {
					res = "(" + e1 + ") / (" + e2 + ")";
				}
				break;
			}
			case NUMERO:
			{
				numero = (AST)_t;
				match(_t,NUMERO);
				_t = _t.getNextSibling();
					
				if(inputState.guessing == 0) {
					res = numero.getText();
				}
				break;
			}
			case CADENA:
			{
				cadena = (AST)_t;
				match(_t,CADENA);
				_t = _t.getNextSibling();
						
				if(inputState.guessing == 0) {
					// Wraps the text in single quotes after doubling each quote inside it, so text
					// ab'c becomes 'ab''c'.
					res = "'"+cadena.getText().replace("'", "''")+"'";
				}
				break;
			}
			default:
				// "-" binario o unario
				boolean synPredMatched1948 = false;
				if (_t==null) _t=ASTNULL;
				// Token 29 is listed in _tokenNames as "-". The trial walk checks for two
				// operands: if both match, the minus is binary, and otherwise the single-child
				// form is used.
				if ((_t.getType()==29)) {
					AST __t1948 = _t;
					synPredMatched1948 = true;
					inputState.guessing++;
					try {
						{
						AST __t1947 = _t;
						AST tmp40_AST_in = (AST)_t;
						match(_t,29);
						_t = _t.getFirstChild();
						expr_arit(_t);
						_t = _retTree;
						expr_arit(_t);
						_t = _retTree;
						_t = __t1947;
						_t = _t.getNextSibling();
						}
					}
					catch (RecognitionException pe) {
						synPredMatched1948 = false;
					}
					_t = __t1948;
					inputState.guessing--;
				}
				if ( synPredMatched1948 ) {
					AST __t1949 = _t;
					AST tmp41_AST_in = (AST)_t;
					match(_t,29);
					_t = _t.getFirstChild();
					String e1=expr_arit(_t);
					_t = _retTree;
					String e2=expr_arit(_t);
					_t = _retTree;
					_t = __t1949;
					_t = _t.getNextSibling();
					
					if(inputState.guessing == 0) {
						// Example: -(a,b) gives "a-(b)".
						res = e1 + "-(" + e2 + ")";
					}
				}
				else if ((_t.getType()==29)) {
					AST __t1950 = _t;
					AST tmp42_AST_in = (AST)_t;
					match(_t,29);
					_t = _t.getFirstChild();
					String e1=expr_arit(_t);
					_t = _retTree;
					_t = __t1950;
					_t = _t.getNextSibling();
					
					if(inputState.guessing == 0) {
						// Example: a minus with only the child x gives "-(x)".
						res = "-(" + e1 + ")";
					}
				}
				else {
					throw new NoViableAltException(_t);
				}
				
			}
		}
		catch (RecognitionException ex) {
			if (inputState.guessing==0) {
				reportError(ex);
				if (_t!=null) {_t = _t.getNextSibling();}
			} else {
				throw ex;
			}
		}
		_retTree = _t;
		return res;
	}
	
	
	/**
	 * Indexed by token type; the numeric case labels 22 to 31 above are positions in this array,
	 * for example 22 for "<" and 31 for "/".
	 */
	public static final String[] _tokenNames = {
		"<0>",
		"EOF",
		"<2>",
		"NULL_TREE_LOOKAHEAD",
		"CONSULTAS",
		"CAMPOS",
		"IDENT",
		"ASIGN",
		"\";\"",
		"UNION",
		"DIFFERENCE",
		"NJOIN",
		"INTERSECT",
		"PRODUCT",
		"\"(\"",
		"\")\"",
		"SELECT",
		"PROJECT",
		"\",\"",
		"OR",
		"AND",
		"NOT",
		"\"<\"",
		"\"<=\"",
		"\">\"",
		"\">=\"",
		"\"<>\"",
		"\"=\"",
		"\"+\"",
		"\"-\"",
		"\"*\"",
		"\"/\"",
		"NUMERO",
		"CADENA"
	};
	
}
