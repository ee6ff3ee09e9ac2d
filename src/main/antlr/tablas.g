header {
package procesador.tablas;
}

/**
 * Analizador sintáctico del fichero de tablas. Cada tabla es una cabecera
 * "@nombre(campo:char,campo:numeric)/clave,clave" seguida de un registro por línea.
 */
class Anasint extends Parser;
options {
	k = 2;
	buildAST = true;
	defaultErrorHandler = false;
}
tokens {
	TABLAS; CAMPOS; CAMPO; REGISTROS; REGISTRO; PRIMARYKEY;
	"@"; IDENT; "("; ")"; ":"; SALTO_LINEA; ","; "/";
	CHAR = "char"; NUMERIC = "numeric"; CADENA; NUMERO;
}

entrada : (SALTO_LINEA!)? (tabla)* EOF!
	{ ## = #(#[TABLAS,"TABLAS"], ##); } ;

tabla : "@"! IDENT^ "("! campos ")"! "/"! claves registros ;

campos : campo (","! campo)*
	{ ## = #(#[CAMPOS,"CAMPOS"], ##); } ;

campo : IDENT ":"! (CHAR | NUMERIC)
	{ ## = #(#[CAMPO,"CAMPO"], ##); } ;

claves : IDENT (","! IDENT)*
	{ ## = #(#[PRIMARYKEY,"PRIMARYKEY"], ##); } ;

registros : (SALTO_LINEA! registro)* (SALTO_LINEA!)?
	{ ## = #(#[REGISTROS,"REGISTROS"], ##); } ;

registro : valor (","! valor)*
	{ ## = #(#[REGISTRO,"REGISTRO"], ##); } ;

valor : CADENA | NUMERO ;

/**
 * Analizador léxico del fichero de tablas. Varios saltos de línea seguidos, con
 * o sin blancos entre ellos, forman un solo SALTO_LINEA.
 */
class Analex extends Lexer;
options {
	k = 2;
	charVocabulary = '\3'..'\uFFFE';
	testLiterals = false;
}

BLANCO : (' ' | '\t') { $setType(Token.SKIP); } ;

SALTO_LINEA : (options { greedy = true; } : ('\r')? '\n' { newline(); }
	(options { greedy = true; } : ' ' | '\t')* )+ ;

IDENT options { testLiterals = true; }
	: ('a'..'z' | 'A'..'Z' | '_') ('a'..'z' | 'A'..'Z' | '_' | '0'..'9')* ;

NUMERO : ('-')? ('0'..'9')+ ('.' ('0'..'9')+)? ;

// 'O''Neil' da el texto O'Neil
CADENA : '\''! (options { greedy = true; } : ~('\'' | '\n' | '\r') | '\''! '\'')* '\''! ;

SIMBOLO options { testLiterals = true; } : '@' | '(' | ')' | ':' | ',' | '/' ;
